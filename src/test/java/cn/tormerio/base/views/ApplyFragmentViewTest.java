/*
 * Drives the apply form on a launched home tab under Robolectric, against the content server that
 * AppRun runs. Each test places a fresh ApplyFragmentView inside the tab's fragment_content and
 * types into its four EditText fields. It then taps submit and reads back the latest toast, the
 * ConfirmDialog the submit raises, or the last form that AppRun.server() recorded. The helpers
 * keep no state of their own. The server's forms list is shared, so the tests read the newest
 * entry or compare counts rather than assume the list is empty. The two tab buttons change which
 * items, rows and labels the form uses, and the tests go through both.
 */
package cn.tormerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class ApplyFragmentViewTest {
	/**
	 * The exact text the failure dialog must show after a failed load or submit in the third test.
	 */
	private static final String FAILED = "提交失败，请稍后重试";

	/** The form placed over the content of the launched home's tab. */
	private static ApplyFragmentView placeForm() {
		// launch starts the home activity, and currentTab returns the tab activity now shown,
		// whose layout holds the fragment_content container.
		Activity tab = AppRun.currentTab(AppRun.launch());
		ApplyFragmentView form = new ApplyFragmentView(tab);
		((ViewGroup) tab.findViewById(R.id.fragment_content)).addView(form);
		return form;
	}

	private static String text(Object holder, int id) {
		// Dialog is not a View, so each kind needs its own findViewById. A missing id or a view
		// that is not a TextView throws, which fails the test.
		View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((View) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static void type(View form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Taps submit and returns the toast it shows. */
	private static String submitToast(View form) {
		form.findViewById(R.id.mysumbit).performClick();
		// If the click shows no toast, the previous toast's text comes back. Consecutive checks
		// must therefore expect different texts to prove that a new toast appeared.
		return ShadowToast.getTextOfLatestToast();
	}

	private static Map<String, String> lastForm() {
		// Throws if the server has recorded nothing, so call this only after a submit that
		// succeeded.
		return AppRun.server().forms.get(AppRun.server().forms.size() - 1);
	}

	/** Waits for the shown ConfirmDialog with the message. */
	private static ConfirmDialog dialog(String message) {
		// A one-element array lets the lambda store the match, since a lambda can only capture
		// effectively final locals.
		ConfirmDialog[] found = new ConfirmDialog[1];
		// Scans the shown dialogs until one is a showing ConfirmDialog with exactly this message,
		// with a limit of 10000. A later match overwrites an earlier one.
		AppRun.idleUntil(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof ConfirmDialog && d.isShowing() && message.equals(text(d, R.id.txt_dialog_message))) {
					found[0] = (ConfirmDialog) d;
				}
			}
			return found[0] != null;
		}, 10000);
		// The message doubles as the assertion text, so a failure names the dialog that never
		// appeared.
		assertNotNull(message, found[0]);
		return found[0];
	}

	private static void tapAndClose(ConfirmDialog dialog) {
		// dialog_butSumit is the only button of a type 1 ConfirmDialog. The assert checks that
		// tapping it closes the dialog.
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tabsLoadTheirItemsAndValidFormsAreSavedEncodedThenCleared() {
		ApplyFragmentView form = placeForm();
		Spinner spinner = (Spinner) form.findViewById(R.id.activity_select_spinner);
		// updateTabView starts the item load. The loading text is read before idling, while the
		// request is still pending.
		form.updateTabView();
		assertEquals("正在加载…", text(form.loadingDialog, R.id.loadingTextView));
		// The first tab's load must end with four spinner items and the loading dialog gone.
		assertTrue(AppRun.idleUntil(() -> spinner.getCount() == 4 && !form.loadingDialog.isShowing(), 10000));
		assertEquals("原创话剧扶持计划", spinner.getItemAtPosition(0));

		// The comma, ampersand, spaces and equals sign check that each value reaches the server
		// whole, not split on these characters.
		type(form, R.id.second_edit, "Acme, Ltd & Co");
		type(form, R.id.third_edit, "张三");
		type(form, R.id.four_edit, "138 0000 0000");
		type(form, R.id.five_eidt, "合作=推广");
		// Position 1 must be sent, not the item shown first at position 0.
		spinner.setSelection(1);
		form.findViewById(R.id.mysumbit).performClick();
		assertEquals("正在提交…", text(form.loadingDialog, R.id.loadingTextView));
		tapAndClose(dialog("提交成功"));
		Map<String, String> saved = lastForm();
		assertEquals("402882e54601955001460491f3dd45ac", saved.get("customizeTabId"));
		assertEquals("青年音乐人计划", saved.get("项目名称"));
		assertEquals("Acme, Ltd & Co", saved.get("申请单位"));
		assertEquals("张三", saved.get("申请人"));
		assertEquals("138 0000 0000", saved.get("联系电话"));
		assertEquals("合作=推广", saved.get("合作意向"));
		// A success empties all four fields and enables submit again.
		for (int id : new int[] { R.id.second_edit, R.id.third_edit, R.id.four_edit, R.id.five_eidt }) {
			assertEquals("", text(form, id));
		}
		assertTrue(form.findViewById(R.id.mysumbit).isEnabled());

		// The recommend tab hides the second row and reloads the spinner, so the wait checks both
		// the count and a new first item.
		form.findViewById(R.id.project_recommend).performClick();
		assertEquals(View.GONE, form.findViewById(R.id.second_linear).getVisibility());
		assertEquals("正在加载…", text(form.loadingDialog, R.id.loadingTextView));
		assertTrue(AppRun.idleUntil(() -> spinner.getCount() == 4 && "文艺创作专项资金".equals(spinner.getItemAtPosition(0)), 10000));
		type(form, R.id.third_edit, "李四");
		type(form, R.id.four_edit, "010-12345678");
		type(form, R.id.five_eidt, "无");
		spinner.setSelection(3);
		form.findViewById(R.id.mysumbit).performClick();
		tapAndClose(dialog("提交成功"));
		saved = lastForm();
		assertEquals("402882e5460195500146049218aa45ad", saved.get("customizeTabId"));
		assertEquals("公益推广专项资金", saved.get("基金名称"));
		assertEquals("无", saved.get("备注"));
		// The recommend form sends its own labels and leaves out the hidden row's key.
		assertFalse(saved.containsKey("申请单位"));

		// Switching back is checked with no idle, so the first tab's items are in place at once
		// and the row shows again.
		form.findViewById(R.id.project_cooperation).performClick();
		assertEquals("原创话剧扶持计划", spinner.getItemAtPosition(0));
		assertEquals(View.VISIBLE, form.findViewById(R.id.second_linear).getVisibility());
	}

	@Test
	public void submitToastsTheFirstProblemInFieldOrder() {
		ApplyFragmentView form = placeForm();
		// The starting count lets the end prove that no rejected submit reached the server.
		int forms = AppRun.server().forms.size();
		assertEquals("申请单位不能为空", submitToast(form));
		type(form, R.id.second_edit, "Acme");
		assertEquals("申请人不能为空", submitToast(form));
		// The expected results fit a limit of 100 where a Chinese character weighs 2 and a letter
		// 1. Here 51 × 2 = 102 fails, 100 letters below pass, and 101 letters in the last field
		// fail.
		type(form, R.id.third_edit, new String(new char[51]).replace('\0', '张'));
		assertEquals("申请人不能超过50个字符", submitToast(form));
		type(form, R.id.third_edit, new String(new char[100]).replace('\0', 'a'));
		assertEquals("联系电话不能为空", submitToast(form));
		// Thirteen digits exceed 12. The next value has 15 characters but only 12 digits and is
		// expected to pass, so spaces are not counted.
		type(form, R.id.four_edit, "1380000000012");
		assertEquals("联系电话不能超过12个字符", submitToast(form));
		type(form, R.id.four_edit, "138 0000 0000 1");
		assertEquals("合作意向不能为空", submitToast(form));
		type(form, R.id.five_eidt, new String(new char[101]).replace('\0', 'a'));
		assertEquals("合作意向不能超过50个字符", submitToast(form));

		// Switching tabs clears the fields: the 100 letters left in third_edit now count as empty.
		form.findViewById(R.id.project_recommend).performClick();
		assertEquals("申请人不能为空", submitToast(form));
		type(form, R.id.third_edit, "李四");
		type(form, R.id.four_edit, "13800000000");
		assertEquals("备注不能为空", submitToast(form));
		type(form, R.id.five_eidt, new String(new char[51]).replace('\0', '备'));
		assertEquals("备注不能超过50个字符", submitToast(form));
		assertEquals(forms, AppRun.server().forms.size());
	}

	@Test
	public void failedLoadsAndSubmitsKeepTheInputsAndShowTheFailureDialog() {
		ApplyFragmentView form = placeForm();
		View submit = form.findViewById(R.id.mysumbit);
		// With the server stopped, both the item load and the submit fail.
		AppRun.stopServer();
		try {
			form.updateTabView();
			assertTrue(AppRun.idleUntil(() -> !form.loadingDialog.isShowing(), 10000));
			// A failed load leaves the spinner with no items.
			assertEquals(0, ((Spinner) form.findViewById(R.id.activity_select_spinner)).getCount());
			type(form, R.id.second_edit, "Acme");
			type(form, R.id.third_edit, "张三");
			type(form, R.id.four_edit, "13800000000");
			type(form, R.id.five_eidt, "合作");
			submit.performClick();
			tapAndClose(dialog(FAILED));
			assertTrue(submit.isEnabled());
		} finally {
			// After this call the final submit succeeds, so the rest of the test has a working
			// server again, even if an assert above threw.
			AppRun.server();
		}

		AppsProjectInfo project = AppsProjectInfo.getInstance(form.getContext());
		String appId = project.appID;
		// An unknown appID makes the running server fail the submit. The finally restores the real
		// id for later submits.
		ReflectionHelpers.setField(project, "appID", "unknown");
		try {
			submit.performClick();
			tapAndClose(dialog(FAILED));
		} finally {
			ReflectionHelpers.setField(project, "appID", appId);
		}
		// Neither failure stored a form, and the typed input and the enabled button survived both.
		assertTrue(AppRun.server().forms.isEmpty());
		assertEquals("张三", text(form, R.id.third_edit));
		assertTrue(submit.isEnabled());

		submit.performClick();
		tapAndClose(dialog("提交成功"));
		Map<String, String> saved = lastForm();
		// The spinner never loaded, so no project name is sent.
		assertNull(saved.get("项目名称"));
		assertEquals("Acme", saved.get("申请单位"));
		assertEquals("合作", saved.get("合作意向"));
	}
}
