/*
 * Interface with no methods; the home-page adapter keeps one in its listener field.
 */
package cn.tormerio.base;

public interface  HomePageListener {
}
