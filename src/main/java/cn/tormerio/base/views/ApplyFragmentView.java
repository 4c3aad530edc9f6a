/*
 * Shows a two-tab application form, fills a spinner from a list fetched from the server, and posts
 * the entered fields back to the server. onClick either switches tabIndex (1 or 2) and calls
 * updateTabView, or validates the inputs, reads the spinner choice and calls submitForm.
 * updateTabView relabels the form, clears the inputs, and fills spinnerItems from a per-tab cache
 * or requests the list. submitForm sends comma-joined, URL-encoded key and value strings with this
 * view as the callback. The two result callbacks dismiss the shared loadingDialog, re-enable the
 * submit button and open a ConfirmDialog.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.PreferenceUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商业合作模块申请界面
 */
public class ApplyFragmentView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, HttpRequestCallback, LoadingCancelListener {
	// 定义tab标头请求地址
	private String tabTitleUrl;
	// 定义tab标头标识符 1为项目合作，2为应用推荐
	private int tabIndex = 1;
	private RelativeLayout moreContent;
	private TextView cooperationTab;
	private TextView recommendTab;
	private Spinner activitySpinner;
	private TextView projectNameContent;
	private EditText developmentEdit;
	private EditText personEdit;
	private EditText phoneEdit;
	private EditText intentionEdit;
	// 定义服务器地址
	private String serverUrl;
	/**
	 * Backed by spinnerItems itself, so the adapter's contents change whenever that list is
	 * cleared or refilled and notifyDataSetChanged is called.
	 */
	ArrayAdapter spinnerAdapter;
	// 定义第二个输入框根布局
	private LinearLayout secondLinear;
	// 定义表单中标头参数
	private TextView firstTitle;
	private TextView secondTitle;
	private TextView thirdTitle;
	private TextView fourthTitle;
	private TextView fifthTitle;
	// 定义提交表单按钮
	private Button submitButton;
	/**
	 * Kept for resource lookups, inflation, toasts and dialogs in every method.
	 */
	private Context context;
	// 定义表单提交的字段
	private ArrayList submitFields = new ArrayList();
	// 定义下拉框选中的内容
	private String selectedActivity = null;

	/**
	 * Inflated with no parent, so its own layout parameters are replaced by the MATCH_PARENT ones
	 * given to addView in initView.
	 */
	private View rootView;
	/**
	 * Created lazily and used only for the spinner-list requests; each submission builds its own
	 * HttpRequest.
	 */
	private HttpRequest httpRequest;// 定义网络请求

	/** 加载框 */
	protected LoadingDialog loadingDialog;

	/**
	 * 构造方法---加载
	 * 
	 * @param context
	 */
	public ApplyFragmentView(Context context) {
		// Both constructors run initView, but not updateTabView. Clicking the already-current tab
		// 1 does nothing, so the first tab's labels and list appear only once updateTabView is
		// called from outside.
		super(context);
		this.context = context;
		// 初始化界面
		initView();

	}

	/**
	 * 构造方法---加载
	 * 
	 * @param context
	 */
	public ApplyFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化界面
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// serverUrl must be read before tabTitleUrl is built from it; tabTitleUrl is the endpoint
		// for both tabs' list requests.
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 获取基本数据
		tabTitleUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getphotoInfoTabTitle.action").toString();
		loadingDialog = new LoadingDialog(context, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The spinner adapter below is handed spinnerItems, which already exists here because
		// field initializers run before the constructor body.
		rootView = inflater.inflate(R.layout.base_apply_view, null);
		moreContent = (RelativeLayout) rootView.findViewById(R.id.more_content);
		// 初始化活动选择下拉控件
		activitySpinner = (Spinner) rootView
				.findViewById(R.id.activity_select_spinner);
		// 设置item点击监听
		activitySpinner.setOnItemSelectedListener(this);
		// 加载内容
		spinnerAdapter = new ArrayAdapter(context, R.layout.sp_style,
				spinnerItems);
		// 设置样式
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 加载适配器
		activitySpinner.setAdapter(spinnerAdapter);

		projectNameContent = (TextView) rootView
				.findViewById(R.id.project_name_content);
		developmentEdit = (EditText) rootView.findViewById(R.id.second_edit);
		personEdit = (EditText) rootView.findViewById(R.id.third_edit);
		phoneEdit = (EditText) rootView.findViewById(R.id.four_edit);
		intentionEdit = (EditText) rootView.findViewById(R.id.five_eidt);
		secondLinear = (LinearLayout) rootView
				.findViewById(R.id.second_linear);

		firstTitle = (TextView) rootView.findViewById(R.id.first_title);
		secondTitle = (TextView) rootView.findViewById(R.id.second_title);
		thirdTitle = (TextView) rootView.findViewById(R.id.third_title);
		fourthTitle = (TextView) rootView.findViewById(R.id.four_title);
		fifthTitle = (TextView) rootView.findViewById(R.id.five_title);

		// 初始化控件
		cooperationTab = (TextView) rootView
				.findViewById(R.id.project_cooperation);
		recommendTab = (TextView) rootView.findViewById(R.id.project_recommend);
		submitButton = (Button) rootView.findViewById(R.id.mysumbit);

		// 设置选择监听
		cooperationTab.setOnClickListener(this);
		recommendTab.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Path built from the configured home page skin; for a skin value of 3 it becomes
		// assets/projectinfo/www/css/skin-3/images/form-btn-bg-02.png.
		String skinImagePath = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(context).getHomePageSkin()
				+ "/images/form-btn-bg-02.png";
		AssetImageLoader.getInstance();
		Bitmap bitmap = AssetImageLoader.loadBitmap(context, skinImagePath);
		submitButton.setBackgroundDrawable(new BitmapDrawable(bitmap));

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The inflated tree becomes this layout's only child, filling it in both directions.
		this.addView(rootView, params);
	}

	/**
	 * 提交表单信息
	 */
	private boolean submitForm() {
		// 提交信息
		StringBuffer fieldKey = new StringBuffer();
		StringBuffer fieldValue = new StringBuffer();
		StringBuffer url = new StringBuffer();
		// All submissions go to this one endpoint; the tab is told apart only by the
		// customizeTabId value put below.
		url.append(serverUrl).append("/Apps123/tabs_saveFlexiForm.action");
		// 设置map为参数集合
		Map<String, String> map = new HashMap<String, String>();

		// 设置内容
		if (tabIndex == 1) {
			// Each tab posts under its own fixed form id; these literals must match the ones the
			// server expects for each tab.
			map.put("customizeTabId", "402882e54601955001460491f3dd45ac");
		} else {
			map.put("customizeTabId", "402882e5460195500146049218aa45ad");
		}
		// The token comes from the "tokenFile" preference store with a null default, so a missing
		// token is sent as a null map value.
		map.put("token", (String) PreferenceUtils.getValue(context,
				"tokenFile", "token", null, 5));
		map.put("projectId", AppsProjectInfo.getInstance(context).getAppID());
		// Cleared so that each submission holds only the fields built in this pass.
		submitFields.clear();
		// 遍历赋值
		for (int i = 0; i < 5; i++) {
			// The loop index fixes field order, keeping keys and values aligned by position. Each
			// case appends an encoded label to fieldKey and the matching encoded value to
			// fieldValue, with a trailing comma on all but case 4. On tab 2 with a spinner choice,
			// cases 0, 2, 3 and 4 contribute, giving keys like name,person,phone,remark and values
			// in the same order.
			try {
				switch (i) {
				case 0:
					// 未选择内容时跳过该字段
					if (selectedActivity == null) {
						// Leaving both key and value out keeps the two lists the same length.
						break;
					}
					// This inner catch covers any exception in case 0, so the loop goes on to the
					// other fields.
					try {
						if (tabIndex == 1) {
							fieldKey.append(
									URLEncoder.encode(context.getResources()
											.getString(R.string.project_name),
											"utf8")).append(",");
							fieldValue.append(
									URLEncoder.encode(selectedActivity, "utf8"))
									.append(",");

							String array[] = new String[2];
							array[0] = context.getResources().getString(
									R.string.project_name);
							array[1] = selectedActivity;
							submitFields.add(array);
						} else {
							fieldKey.append(
									URLEncoder.encode(context.getResources()
											.getString(R.string.fucation_name),
											"utf8")).append(",");
							fieldValue.append(
									URLEncoder.encode(selectedActivity, "utf8"))
									.append(",");
							String array[] = new String[2];
							array[0] = context.getResources().getString(
									R.string.fucation_name);
							array[1] = selectedActivity;
							submitFields.add(array);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 1:
					// Only tab 1 sends the development field, which matches updateTabView hiding
					// that row on tab 2.
					if (tabIndex == 1) {
						String name1 = context.getResources().getString(
								R.string.application_development);
						fieldKey.append(URLEncoder.encode(name1, "utf8"))
								.append(",");
						fieldValue.append(
								URLEncoder.encode(developmentEdit.getText()
										.toString(), "utf8")).append(",");
						String array[] = new String[2];
						array[0] = name1;
						array[1] = developmentEdit.getText().toString();
						submitFields.add(array);
					}
					break;
				case 2:
					String name2 = context.getResources().getString(
							R.string.application_person);
					fieldKey.append(URLEncoder.encode(name2, "utf8"))
							.append(",");
					fieldValue.append(
							URLEncoder.encode(personEdit.getText().toString(),
									"utf8")).append(",");

					String array[] = new String[2];
					array[0] = name2;
					array[1] = personEdit.getText().toString();
					submitFields.add(array);
					break;
				case 3:
					String name3 = context.getResources().getString(
							R.string.contact_phone);

					fieldKey.append(URLEncoder.encode(name3, "utf8"))
							.append(",");
					fieldValue.append(
							URLEncoder
									.encode(phoneEdit.getText().toString(),
											"utf8")).append(",");
					String array3[] = new String[2];
					array3[0] = name3;
					array3[1] = phoneEdit.getText().toString();
					submitFields.add(array3);
					break;
				case 4:
					String name4 = context.getResources().getString(
							R.string.cooperation_intention);
					// The last label depends on the tab: cooperation intention on tab 1, remark on
					// tab 2.
					if (tabIndex == 1) {
						name4 = context.getResources().getString(
								R.string.cooperation_intention);
					} else {
						name4 = context.getResources().getString(
								R.string.remark);
					}
					// No trailing comma, so with all five fields the key string looks like
					// a,b,c,d,e.
					fieldKey.append(URLEncoder.encode(name4, "utf8"));
					fieldValue.append(URLEncoder.encode(intentionEdit.getText()
							.toString(), "utf8"));
					String array4[] = new String[2];
					array4[0] = name4;
					array4[1] = intentionEdit.getText().toString();
					submitFields.add(array4);
					break;
				default:
					break;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		map.put("fieldKey", fieldKey.toString());
		map.put("fieldValue", fieldValue.toString());
		try {
			// A dialog still showing from a list fetch is kept; otherwise a new one replaces the
			// field and shows the submitting message.
			if (!loadingDialog.isShowing()) {// 判断对话框是否已经显示
				loadingDialog = new LoadingDialog(context, this);
				loadingDialog.showMessage(AppUtils.getString(context,
						R.string.sumbiting));
			}
			// This view is the callback, so the result arrives in httpRequestDidFinish or
			// httpRequestDidFail.
			new HttpRequest(context).sendRequest(this, url.toString(), map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true on every path, including after a caught exception.
		return true;
	}

	/**
	 * These field initializers run before either constructor body. The adapter holds this same
	 * spinnerItems list, so updateTabView changes it in place instead of replacing it.
	 * cooperationItems and recommendItems cache each tab's entries, and an empty cache leads to a
	 * fetch.
	 */
	ArrayList spinnerItems = new ArrayList();
	ArrayList cooperationItems = new ArrayList();
	ArrayList recommendItems = new ArrayList();

	/**
	 * 设置tab选项选择
	 */
	public final void updateTabView() {
		// Any other tabIndex value changes nothing; onClick only ever sets 1 or 2.
		if (tabIndex == 1) {
			// 设置控件显示
			secondLinear.setVisibility(View.VISIBLE);
			// 设置框背景形状
			cooperationTab.setBackgroundResource(R.drawable.text_select_left_border);
			recommendTab.setBackgroundDrawable(null);
			// 设置框字体颜色
			cooperationTab.setTextColor(context.getResources().getColor(
					R.color.white));
			recommendTab.setTextColor(context.getResources().getColor(
					R.color.photo_infor_data_color));

			// 填写标头数据
			firstTitle.setText(context.getResources().getString(
					R.string.project_name_tile));
			secondTitle.setText(context.getResources().getString(
					R.string.application_development_title));
			thirdTitle.setText(context.getResources().getString(
					R.string.application_person_title));
			fourthTitle.setText(context.getResources().getString(
					R.string.contact_phone_title));
			fifthTitle.setText(context.getResources().getString(
					R.string.cooperation_intention_title));
			// 清空界面输入内容
			developmentEdit.setText("");
			personEdit.setText("");
			phoneEdit.setText("");
			intentionEdit.setText("");

			// 设置spinner适配器
			spinnerItems.clear();
			// Notifying right after clearing empties the spinner at once, so the other tab's
			// entries never show while a fetch is pending.
			spinnerAdapter.notifyDataSetChanged();
			// A non-empty cache is reused, so the list is requested at most until the cache gets
			// entries.
			if (cooperationItems.size() > 0) {
				spinnerItems.addAll(cooperationItems);
				spinnerAdapter.notifyDataSetChanged();
			} else {
				if (httpRequest == null) {
					httpRequest = new HttpRequest(context);
				}

				Map<String, String> map = new HashMap<String, String>();
				// Fixed list id for the cooperation tab; tab 2 sends a different id to the same
				// tabTitleUrl.
				map.put("customizeTabId", "402881e53d58189d013d58b3134f555e");
				map.put("jsoncallback", "apps123callback");
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(context, this);
				}
				loadingDialog.showMessage(AppUtils.getString(context,
						R.string.str_loading));

				// The list reply goes to a TabTitleCallback wrapping this view, not to this view's
				// own callbacks, while tab 2 uses an ApplyListCallback.
				httpRequest.sendRequest(new TabTitleCallback(this), tabTitleUrl, map);
			}
		} else if (tabIndex == 2) {
			// 隐藏第二个输入项
			secondLinear.setVisibility(View.GONE);
			// 设置框背景形状
			recommendTab
					.setBackgroundResource(R.drawable.text_select_rigth_border);
			cooperationTab.setBackgroundDrawable(null);
			recommendTab.setTextColor(context.getResources().getColor(
					R.color.white));
			cooperationTab.setTextColor(context.getResources().getColor(
					R.color.photo_infor_data_color));

			// 填写标头数据
			firstTitle.setText(context.getResources().getString(
					R.string.fucation_name_title));
			thirdTitle.setText(context.getResources().getString(
					R.string.application_person_title));
			fourthTitle.setText(context.getResources().getString(
					R.string.contact_phone_title));
			fifthTitle.setText(context.getResources().getString(
					R.string.remark_title));
			// 清空界面内容
			developmentEdit.setText("");
			personEdit.setText("");
			phoneEdit.setText("");
			intentionEdit.setText("");

			spinnerItems.clear();
			spinnerAdapter.notifyDataSetChanged();
			// 设置spinner适配器
			if (recommendItems.size() > 0) {
				spinnerItems.addAll(recommendItems);
				spinnerAdapter.notifyDataSetChanged();
			} else {
				if (httpRequest == null) {
					httpRequest = new HttpRequest(context);
				}

				Map<String, String> map = new HashMap<String, String>();
				map.put("customizeTabId", "402881e53d58189d013d58b3134f444e");
				map.put("jsoncallback", "apps123callback");
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(context, this);
				}
				loadingDialog.showMessage(AppUtils.getString(context,
						R.string.str_loading));

				httpRequest.sendRequest(new ApplyListCallback(this), tabTitleUrl,
						map);
			}
		}
	}

	/**
	 * 获取当前选择的tab索引
	 * 
	 * @return
	 */
	public final int getTabIndex() {
		return tabIndex;
	}

	@Override
	public void onClick(View v) {
		// Tab clicks act only when the index changes, so tapping the current tab keeps what the
		// user has typed.
		switch (v.getId()) {
		case R.id.project_cooperation:
			// 将索引设置为1
			if (tabIndex != 1) {
				tabIndex = 1;
				// 重新设置
				updateTabView();
			}
			break;
		case R.id.project_recommend:
			// 将索引设置为2
			if (tabIndex != 2) {
				tabIndex = 2;
				// 重新设置
				updateTabView();
			}
			break;
		case R.id.mysumbit:
			// 收回所有键盘
			AppUtils.hideSoftInput(context, developmentEdit.getWindowToken());
			AppUtils.hideSoftInput(context, personEdit.getWindowToken());
			AppUtils.hideSoftInput(context, phoneEdit.getWindowToken());
			AppUtils.hideSoftInput(context, fifthTitle.getWindowToken());
			// 判断内容是否为空
			if (TextUtils.isEmpty(developmentEdit.getText().toString())
					&& tabIndex == 1) {
				// The checks run in a fixed order, and only the first failure shows a toast:
				// development empty (tab 1 only), person empty, person over 50, phone empty, phone
				// over 12, intention empty, intention over 50. For example, on tab 2 an empty
				// development field passes the first check. Only when every check passes is the
				// form submitted.
				Toast.makeText(
						context,
						new StringBuilder()
								.append(context
										.getResources()
										.getString(
												R.string.application_development))
								.append(context.getResources().getString(
										R.string.can_not_be_empty)).toString(),
						500).show();
			} else if (TextUtils.isEmpty(personEdit.getText().toString())) {
				if (tabIndex == 1) {
					Toast.makeText(
							context,
							new StringBuilder()
									.append(context
											.getResources()
											.getString(
													R.string.application_person))
									.append(context
											.getResources()
											.getString(R.string.can_not_be_empty))
									.toString(), 500).show();
				} else {
					Toast.makeText(
							context,
							new StringBuilder()
									.append(context
											.getResources()
											.getString(
													R.string.application_person))
									.append(context
											.getResources()
											.getString(R.string.can_not_be_empty))
									.toString(), 500).show();
				}
			} else if (AppUtils.getTextLength(personEdit.getText().toString()) > 50) {
				// The 50 limit is measured by AppUtils.getTextLength, not String.length.
				String exceedString = "";
				if (tabIndex == 1) {
					exceedString = new StringBuilder()
							.append(context
									.getResources()
									.getString(R.string.application_person))
							.append(context.getResources().getString(
									R.string.not_exceed))
							.append(50)
							.append(context.getResources().getString(
									R.string.ge_zifu)).toString();
				} else {
					exceedString = new StringBuilder()
							.append(context
									.getResources()
									.getString(R.string.application_person))
							.append(context.getResources().getString(
									R.string.not_exceed))
							.append(50)
							.append(context.getResources().getString(
									R.string.ge_zifu)).toString();
				}
				Toast.makeText(context, exceedString, 500).show();
			} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				Toast.makeText(
						context,
						new StringBuilder()
								.append(context.getResources().getString(
										R.string.contact_phone))
								.append(context.getResources().getString(
										R.string.can_not_be_empty)).toString(),
						500).show();
			} else if (AppUtils.phoneTextLength(phoneEdit.getText().toString()) > 12) {
				String exceedString;
				exceedString = new StringBuilder()
						.append(context.getResources().getString(
								R.string.contact_phone))
						.append(context.getResources().getString(
								R.string.not_exceed))
						.append(12)
						.append(context.getResources().getString(
								R.string.ge_zifu)).toString();
				Toast.makeText(context, exceedString, 500).show();
			} else if (TextUtils.isEmpty(intentionEdit.getText().toString())) {
				if (tabIndex == 1) {
					Toast.makeText(context, new StringBuilder()
							.append(context.getResources().getString(
									R.string.cooperation_intention))
							.append(context.getResources().getString(
									R.string.can_not_be_empty)).toString(), 500)
							.show();
				} else {
					Toast.makeText(
							context,
							new StringBuilder()
									.append(context.getResources().getString(
											R.string.remark))
									.append(context
											.getResources()
											.getString(R.string.can_not_be_empty))
									.toString(), 500).show();
				}
			} else if (AppUtils.getTextLength(intentionEdit.getText().toString()) > 50) {
				String exceedString = "";
				if (tabIndex == 1) {
					exceedString = new StringBuilder()
							.append(context.getResources().getString(
									R.string.cooperation_intention))
							.append(context.getResources().getString(
									R.string.not_exceed))
							.append(50)
							.append(context.getResources().getString(
									R.string.ge_zifu)).toString();
				} else {
					exceedString = new StringBuilder()
							.append(context.getResources().getString(
									R.string.remark))
							.append(context.getResources().getString(
									R.string.not_exceed))
							.append(50)
							.append(context.getResources().getString(
									R.string.ge_zifu)).toString();
				}
				Toast.makeText(context, exceedString, 500).show();
			} else {
				// 设置按钮不可用
				submitButton.setEnabled(false);
				// The spinner is only read when it has entries. Otherwise no choice is sent, not
				// one made earlier on the other tab.
				if (spinnerItems.size() > 0) {
					// The spinner holds the text entries that updateTabView copied into
					// spinnerItems.
					selectedActivity = (String) activitySpinner
							.getSelectedItem();
				} else {
					selectedActivity = null;
				}
				// 提交表单
				submitForm();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Left empty; the choice is read from the spinner only when the form is submitted.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Only submissions use this view as the callback; the spinner-list requests report through
	 * their own callback objects.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		// 取消框
		onCancelLoadingDialog();
		// 设置提示框
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		// Undoes the disable done in onClick before submitForm, so the user can try again.
		submitButton.setEnabled(true);
		dialog.show();
		dialog.setMessage(R.string.sumbit_faile);
		dialog.setOkText(R.string.sure);
		// The OK button's action is handled by a RetryListener holding this view and the dialog.
		dialog.setListener(new RetryListener(this, dialog));

	}

	/**
	 * Also dismisses the loading dialog first, so the result dialog is not shown under it.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String responseBody) {
		onCancelLoadingDialog();
		// 标记信息
		boolean isSuccess = false;
		// An empty body skips parsing and counts as failure.
		if (!TextUtils.isEmpty(responseBody)) {
			try {
				// The reply may be plain, {"isSuccess":1}, or wrapped, like cb({"isSuccess":1}). The
				// kept text runs from the first '{' through the last '}'; a reply without them
				// throws here and counts as a failure.
				responseBody = responseBody.substring(
						responseBody.indexOf("{"),
						responseBody.lastIndexOf("}") + 1);
				JSONObject jo = new JSONObject(responseBody);
				// Success means isSuccess is the integer 1; a missing key or a non-numeric value
				// throws and counts as failure.
				if (jo.getInt("isSuccess") == 1) {
					isSuccess = true;
				}
				if (jo.has("id")) {
					String reId = jo.getString("id");
				}
			} catch (Exception e) {
				isSuccess = false;
			}
		}
		// On success the four inputs are cleared, but the tab and the spinner list stay as they
		// are.
		if (isSuccess) {

			submitButton.setEnabled(true);
			// 提交成功后清空输入内容
			developmentEdit.setText("");
			personEdit.setText("");
			phoneEdit.setText("");
			intentionEdit.setText("");
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			// 显示对话框
			dialog.show();
			dialog.setMessage(R.string.sumbit_sucess);
			dialog.setOkText(R.string.sure);
			dialog.setListener(new SuccessListener(this, dialog));
		} else {
			// The failure path re-enables the button and shows the failure message without setting
			// an OK text.
			submitButton.setEnabled(true);
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			// 显示对话框
			dialog.show();
			dialog.setMessage(R.string.sumbit_faile);
			dialog.setListener(new FailureListener(this, dialog));
			submitButton.setEnabled(true);
		}
	}

	/**
	 * Called by both result callbacks. Each LoadingDialog is also built with this view as its
	 * LoadingCancelListener, so the dialog can call it too.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

}
