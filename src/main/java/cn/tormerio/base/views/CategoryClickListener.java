package cn.tormerio.base.views;

/**
 * Marker type with no methods; the adapter only checks it for null.
 */
public interface CategoryClickListener {
}
