/*
 * Shows a form field with up to two toggleable options. buildForm inflates one of two layouts and
 * routes clicks on either option row to onClick. setValues fills each option or hides it when its
 * value is empty. The selected1 and selected2 flags, toggled by clicks or set by selectFirst and
 * selectSecond, decide what getSelectedValues returns. buildForm must run before the other
 * methods, since they use the views and the list it creates. Both options can be selected at once.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;

/**
 * ------------------------单复选表单类------------------------
 */
public class AppsCheckBoxView extends AppsBaseView implements View.OnClickListener {

	private Context context;
	private Resources resources;
	private View rootView;
	/**
	 * One flag per option, read only by getSelectedValues; the row colors and check image are kept
	 * in step with them by hand.
	 */
	private boolean selected1 = false;
	private boolean selected2 = false;
	private Bitmap currentBitmap;
	/**
	 * Drawn as the check button's background while its option is selected; deselecting replaces it
	 * with a transparent color.
	 */
	private Bitmap checkedBitmap;
	private Button checkBox1;
	private TextView text1;
	private Button checkBox2;
	private TextView text2;
	private LinearLayout selectLayout1;
	private LinearLayout selectLayout2;
	private LinearLayout bottomLine;

	/**
	 * One list instance reused by every getSelectedValues call, so a list returned earlier changes
	 * when the method runs again.
	 */
	private ArrayList selectedTexts;

	private String text1Value;
	private String text2Value;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public AppsCheckBoxView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param attrs
	 */
	public AppsCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
	}

	/**
	 * 获取第一个按钮的值
	 * 
	 * @return
	 */
	public final String getFirstValue() {
		return text1Value;
	}

	/**
	 * 根据样式构造标准表单
	 * 
	 * @param formStyle
	 *            字段表单样式值
	 */
	public final void buildForm(int formStyle) {
		// A new list on each buildForm, so clearSelection and getSelectedValues need buildForm to
		// have run first.
		selectedTexts = new ArrayList();
		// 初始化浮动标示
		AssetImageLoader.getInstance();
		checkedBitmap = AssetImageLoader.loadBitmap(context,
				"assets/projectinfo/www/css/flexi-gou.png");
		AssetImageLoader.getInstance();
		currentBitmap = AssetImageLoader.loadBitmap(context,
				"assets/projectinfo/www/css/flexi-current-2a.png");

		// 绘制界面
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Style 1 picks the first layout, and any other value picks the second; both must contain
		// the same view ids looked up below.
		if (formStyle == 1) {
			rootView = inflater.inflate(
					R.layout.base_flexi_form_layout1_checkbox_view, null);
		} else {
			rootView = inflater.inflate(
					R.layout.base_flexi_form_layout2_checkbox_view, null);
		}
		checkBox1 = (Button) rootView.findViewById(R.id.flexi_form_checkbox1);
		text1 = (TextView) rootView.findViewById(R.id.flexi_form_checkbox_textview1);
		checkBox2 = (Button) rootView.findViewById(R.id.flexi_form_checkbox2);
		text2 = (TextView) rootView.findViewById(R.id.flexi_form_checkbox_textview2);
		selectLayout1 = (LinearLayout) rootView
				.findViewById(R.id.flexi_form_select_linear1);
		selectLayout2 = (LinearLayout) rootView
				.findViewById(R.id.flexi_form_select_linear2);
		// Clicks are taken on the whole option rows, so onClick switches on the row ids, not the
		// button ids.
		selectLayout1.setOnClickListener(this);
		selectLayout2.setOnClickListener(this);
		bottomLine = (LinearLayout) rootView
				.findViewById(R.id.base_checkbox_line);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(rootView, params);
	}

	/**
	 * 复选表单的值
	 * 
	 * @param value1
	 *            第一个复选项的值
	 * @param value2
	 *            第二个复选项的值
	 */
	public final void setValues(String value1, String value2) {
		text1Value = value1;
		text2Value = value2;
		// 判断值不为空
		if (TextUtils.isEmpty(text1Value)) {
			selectLayout1.setClickable(false);
			checkBox1.setVisibility(View.INVISIBLE);
			text1.setVisibility(View.INVISIBLE);
		} else {
			selectLayout1.setClickable(true);
			checkBox1.setVisibility(View.VISIBLE);
			text1.setVisibility(View.VISIBLE);
			text1.setText(text1Value);
		}
		if (TextUtils.isEmpty(text2Value)) {
			selectLayout2.setClickable(false);
			checkBox2.setVisibility(View.INVISIBLE);
			text2.setVisibility(View.INVISIBLE);
		} else {
			selectLayout2.setClickable(true);
			checkBox2.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);
			text2.setText(text2Value);
		}
	}

	/**
	 * 获取第二个按钮的值
	 * 
	 * @return
	 */
	public final String getSecondValue() {
		return text2Value;
	}

	/**
	 * 去掉底部线
	 */
	public final void hideBottomLine() {
		bottomLine.setVisibility(View.GONE);
	}

	/**
	 * 获取用户选择的值集合
	 * 
	 * @return 用户所有选择项
	 */
	public final ArrayList getSelectedValues() {
		// Empty values are skipped even when flagged. Example: both flags true, text1Value "A",
		// text2Value empty gives a list holding only "A".
		selectedTexts.clear();
		if (selected1 && !TextUtils.isEmpty(text1Value)) {
			selectedTexts.add(text1Value);
		}
		if (selected2 && !TextUtils.isEmpty(text2Value)) {
			selectedTexts.add(text2Value);
		}
		return selectedTexts;
	}

	/**
	 * 去除被选中的状态
	 */
	public final void clearSelection() {
		// Resets the flags and the look of both rows; setting the button's background color also
		// drops the check image.
		selected1 = false;
		selected2 = false;
		selectedTexts.clear();
		selectLayout2.setBackgroundColor(Color.TRANSPARENT);
		checkBox2.setBackgroundColor(Color.TRANSPARENT);
		text2.setTextColor(resources
				.getColor(R.color.checkbox_textview_select_color));
		selectLayout1.setBackgroundColor(Color.TRANSPARENT);
		text1.setTextColor(resources
				.getColor(R.color.checkbox_textview_select_color));
		checkBox1.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * 设置第一个按钮为选中状态
	 */
	public final void selectFirst() {
		// Selects even a hidden, empty option; getSelectedValues still leaves it out because its
		// value is empty.
		selected1 = true;
		selectLayout1.setBackgroundColor(resources
				.getColor(R.color.checkbox_select_color));
		checkBox1.setBackgroundDrawable(new BitmapDrawable(checkedBitmap));
		text1.setTextColor(resources.getColor(R.color.black));
	}

	/**
	 * 设置第二个按钮为选中状态
	 */
	public final void selectSecond() {
		selected2 = true;
		selectLayout2.setBackgroundColor(resources
				.getColor(R.color.checkbox_select_color));
		checkBox2.setBackgroundDrawable(new BitmapDrawable(checkedBitmap));
		text2.setTextColor(resources.getColor(R.color.black));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.flexi_form_select_linear1: {
			// Each tap flips the flag and swaps the row between its selected and unselected look,
			// matching selectFirst and clearSelection.
			if (selected1) {
				selected1 = false;
				selectLayout1.setBackgroundColor(Color.TRANSPARENT);
				text1.setTextColor(resources
						.getColor(R.color.checkbox_textview_select_color));
				checkBox1.setBackgroundColor(Color.TRANSPARENT);
			} else {
				selected1 = true;
				selectLayout1.setBackgroundColor(resources
						.getColor(R.color.checkbox_select_color));
				checkBox1.setBackgroundDrawable(new BitmapDrawable(checkedBitmap));
				text1.setTextColor(resources.getColor(R.color.black));
			}
			break;
		}
		case R.id.flexi_form_select_linear2: {
			if (selected2) {
				selected2 = false;
				selectLayout2.setBackgroundColor(Color.TRANSPARENT);
				checkBox2.setBackgroundColor(Color.TRANSPARENT);
				text2.setTextColor(resources
						.getColor(R.color.checkbox_textview_select_color));
			} else {
				selected2 = true;
				selectLayout2.setBackgroundColor(resources
						.getColor(R.color.checkbox_select_color));
				checkBox2.setBackgroundDrawable(new BitmapDrawable(checkedBitmap));
				text2.setTextColor(resources.getColor(R.color.black));
			}
			break;
		}
		default: {
			break;
		}
		}

	}
}
