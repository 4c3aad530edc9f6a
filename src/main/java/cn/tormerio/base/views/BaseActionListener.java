/*
 * An empty interface that declares no methods.
 */
package cn.tormerio.base.views;

public interface BaseActionListener {
}
