package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * Marks the value objects that travel in bundles and lists.
 */
public interface VO extends Serializable {
}
