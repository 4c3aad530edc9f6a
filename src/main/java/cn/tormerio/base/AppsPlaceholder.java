/*
 * Marker interface with no methods for classes to implement.
 */
package cn.tormerio.base;

public interface AppsPlaceholder {
	
}
