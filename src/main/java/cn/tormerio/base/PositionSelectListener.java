package cn.tormerio.base;

/**
 * Receives the pager position of a tapped page.
 */
public interface PositionSelectListener {

	void onPositionSelected(int position);
}
