/*
 * Keeps link navigation inside the WebView and shows the InfoGraphics progress bar while a page
 * loads, hiding it when loading finishes.
 */
package app.bulletin;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.InfoGraphics;

public final class InfoGraphicsWebViewClient extends WebViewClient {

  public final InfoGraphics graphics;

  public InfoGraphicsWebViewClient(InfoGraphics graphics) {
    this.graphics = graphics;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true keeps the link in this view rather than handing it
    // to another app.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageStarted(WebView view, String url,
                            Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    graphics.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    graphics.progressBar.setVisibility(View.GONE);
  }
}
