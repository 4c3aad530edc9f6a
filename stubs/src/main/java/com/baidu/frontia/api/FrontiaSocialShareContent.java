// Stand-in for the Baidu Frontia share SDK (no such service here): holds what is set to be shared.
package com.baidu.frontia.api;

import android.net.Uri;

public class FrontiaSocialShareContent {

	String title;
	String content;
	String linkUrl;
	Uri imageUri;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
}
