/*
 * Opens an http or https URL in another app through an ACTION_VIEW intent, and reports a malformed
 * link, a missing handler or any other launch error with a short toast instead of throwing.
 */
package com.dorvofen.xytx.film.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import kotlin.text.StringsKt;

/**
 * 统一的外链打开工具，封装 Intent 创建、异常兜底与提示逻辑。
 */
public final class ExternalLinkOpener {

	public static final ExternalLinkOpener INSTANCE = new ExternalLinkOpener();

	public void openLink(@NonNull final Context context, @NonNull final String url) {
		if (StringsKt.isBlank(url)
			|| (!StringsKt.startsWith(url, "http://", false)
			&& !StringsKt.startsWith(url, "https://", false))) {
			Toast.makeText(context, "链接格式有误", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		} catch (final ActivityNotFoundException notFound) {
			Toast.makeText(context, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
		} catch (final Exception error) {
			Toast.makeText(context, "打开链接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
