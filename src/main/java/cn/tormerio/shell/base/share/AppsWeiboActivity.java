/*
 * Opens an editable text box prefilled from the intent's shareContent extra. On a send click it
 * passes the current text to Frontia's social share, with this activity as the listener. Success
 * shows a toast and closes the screen; failure shows a toast and keeps the text for another try;
 * cancel does nothing.
 */
package cn.tormerio.shell.base.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * Weibo editor: shows the "shareContent" extra for editing; send shares the edited text and closes
 * the screen once it went out.
 */
public class AppsWeiboActivity extends Activity implements View.OnClickListener, FrontiaSocialShareListener {
	private EditText textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo);
		textView = (EditText) findViewById(R.id.weibo_text);
		// A missing extra gives null, which the text box shows as empty.
		textView.setText(getIntent().getStringExtra("shareContent"));
		findViewById(R.id.weibo_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		content.setContent(textView.getText().toString());
		new FrontiaSocialShare().share(content, this);
	}

	public void onSuccess() {
		Toast.makeText(this, R.string.weibo_share_success, Toast.LENGTH_SHORT).show();
		finish();
	}

	public void onFailure(int errorCode, String errorMessage) {
		Toast.makeText(this, R.string.weibo_share_failure, Toast.LENGTH_SHORT).show();
	}

	public void onCancel() {
	}
}
