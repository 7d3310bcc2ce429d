/*
 * Adapts one WebViewClient subclass to several owners: the integer mode chosen at construction
 * decides, inside every callback, how the Object delegate is cast and what is done with it. Mode 2
 * forwards callbacks to a wrapped WebViewClient; modes 6 and 1 drive two MRAID controllers through
 * page load, load errors, renderer loss and command URLs; modes 3 and 7 turn gesture-started
 * navigations into banner clicks; modes 4 and 5 detach native-bridge publishers whose renderer
 * died; mode 0 reloads navigations in a browser's WebView. A mode that a callback does not list
 * gets the base WebViewClient behavior. Mode and delegate class must agree, because each branch
 * casts without checking.
 */
package app.mraid;

import static java.nio.charset.StandardCharsets.UTF_8;

import adlog.AdEventLog;

import adview.WebViewCallbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import banner.BannerView;

import bannerkit.BannerAdView;

import bannerlog.BannerEventLog;

import errors.AdError;

import handlers.UrlHandlers;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import jsbridge.JsCommand;
import jsbridge.ScriptRegistry;
import jsbridge.UrlLogMessage;

import mraidcore.CommandParser;
import mraidcore.MraidAdView;
import mraidcore.MraidLogger;
import mraidcore.WebViewController;

import mraiderrors.MraidError;

import mraidkit.CallbackLogMessage;
import mraidkit.ErrorLogMessage;
import mraidkit.LogMessage;
import mraid.MraidLog;
import mraidkit.MraidScripts;
import mraid.MraidView;
import mraidkit.MraidViewListener;
import mraidkit.MraidWebViewController;
import mraidkit.ViewVisibility;

import nativebridge.SessionPublisher;

import nativebridgealt.BridgeSessionPublisher;
import nativebridgealt.WebBridgeSessionPublisher;

import nativebridgeweb.WebSessionPublisher;

import viewref.ViewReference;

import viewutils.ViewHelper;

import visibility.TrackerAttachListener;
import visibility.TrackerPreDrawListener;
import visibility.ViewUtils;
import visibility.VisibilityTracker;

public final class DelegatingWebViewClient extends android.webkit.WebViewClient {

	/**
	 * Fixed at construction and switched on in every callback; it also decides which class the
	 * delegate is cast to, so a mismatch surfaces as a ClassCastException the first time that
	 * branch runs.
	 */
	public final int mode;

	/**
	 * The one-argument form always pairs a WebViewClient with mode 2, so the forwarding casts in
	 * every callback succeed.
	 */
	public DelegatingWebViewClient(final WebViewClient delegate) {
		this.delegate = delegate;
		this.mode = WEB_VIEW_CLIENT;
	}

	/**
	 * Mode 0 appears only in shouldOverrideUrlLoading(WebView, WebResourceRequest); in every other
	 * callback it takes the default branch.
	 */
	public static final int DEFAULT_MODE;
	static {
		DEFAULT_MODE = 0;
	}

	/**
	 * Held as Object because its class depends on mode: WebViewClient, MraidWebViewController,
	 * WebViewController, BannerView, BannerAdView, a session publisher or BrowserHolder.
	 */
	public final Object delegate;

	private static final int WEB_VIEW_CLIENT = 2;

	/**
	 * Nothing here checks that delegate matches mode; the caller must pass the class that the
	 * mode's branches cast to.
	 */
	public DelegatingWebViewClient(final Object delegate, final int mode) {
		this.mode = mode;
		this.delegate = delegate;
	}

	/**
	 * Like the other single-case callbacks below, only mode 2 forwards to the wrapped client;
	 * every other mode gets the base behavior.
	 */
	@Override
	public void doUpdateVisitedHistory(
			final WebView view,
			final String url,
			final boolean isReload) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).doUpdateVisitedHistory(view, url, isReload);
				break;
			default:
				super.doUpdateVisitedHistory(view, url, isReload);
				break;
		}
	}

	@Override
	public void onFormResubmission(
			final WebView view,
			final Message dontResend,
			final Message resend) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onFormResubmission(view, dontResend, resend);
				break;
			default:
				super.onFormResubmission(view, dontResend, resend);
				break;
		}
	}

	@Override
	public void onLoadResource(final WebView view, final String url) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onLoadResource(view, url);
				break;
			default:
				super.onLoadResource(view, url);
				break;
		}
	}

	@Override
	public void onPageCommitVisible(final WebView view, final String url) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onPageCommitVisible(view, url);
				break;
			default:
				super.onPageCommitVisible(view, url);
				break;
		}
	}

	/**
	 * Modes 6 and 1 report the first page load to their controller and start visibility tracking;
	 * modes 3 and 7 only restyle the view and never call the base method.
	 */
	@Override
	public void onPageFinished(final WebView view, final String url) {
		switch (this.mode) {
			case 6:
			{
				MraidWebViewController bridge;

				{
					super.onPageFinished(view, url);

					MraidLog.logDebug("MraidWebViewController", new LogMessage(5));

					bridge = (MraidWebViewController) delegate;
					// compareAndSet lets onPageLoaded and the visibility refresh run at most once
					// per controller, even if onPageFinished fires again on a reload or redirect.
					if (bridge.pageFinished.compareAndSet(false, true)) {
						bridge.callbacks.onPageLoaded(url);

						ViewVisibility viewVisibility = bridge.viewVisibility;
						// The ready flag is set before refresh(), so the refresh runs with the
						// page already marked loaded.
						viewVisibility.ready = true;
						viewVisibility.refresh();
					}
				}
				break;
			}
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onPageFinished(view, url);
				break;
			case 1:
			{
				WebViewController bridge;

				{
					super.onPageFinished(view, url);
					MraidLogger.log("MraidWebViewController", "onPageFinished");

					bridge = (WebViewController) delegate;
					// Mode 1 keeps the same once-only rule with a plain boolean, read and then
					// written as two separate steps.
					if (!bridge.pageFinished) {
						bridge.pageFinished = true;
						bridge.callbacks.onPageLoaded(url);
						VisibilityTracker adVisibilityTracker = bridge.adContainer.visibilityTracker; {
							View view2 = adVisibilityTracker.view;
							// Tracking starts only if the tracker was neither stopped nor already
							// started. Its listeners are created lazily and reused if already
							// present, and check() runs at once so there is a first reading
							// without waiting for the next pre-draw pass.
							if (!adVisibilityTracker.stopped && !adVisibilityTracker.started) {
								adVisibilityTracker.started = true;
								if (adVisibilityTracker.preDrawListener == null) {
									adVisibilityTracker.preDrawListener = new TrackerPreDrawListener(adVisibilityTracker, 0);
								}
								if (adVisibilityTracker.attachListener == null) {
									adVisibilityTracker.attachListener = new TrackerAttachListener(adVisibilityTracker, 0);
								}
								view2.getViewTreeObserver().addOnPreDrawListener(adVisibilityTracker.preDrawListener);
								view2.addOnAttachStateChangeListener(adVisibilityTracker.attachListener);
								adVisibilityTracker.check();
							}
						}
					}
				}
				break;
			}
			case 3:
			// Color 0 makes the background fully transparent, and the software layer replaces
			// hardware rendering for the banner WebView.
			case 7: {
				view.setBackgroundColor(0);
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				break;
			}
			default:
				super.onPageFinished(view, url);
		}
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		switch (this.mode) {
			case 6:
				// For modes 6 and 1 the callback only adds a debug log after the base call.
				super.onPageStarted(view, url, favicon);

				MraidLog.logDebug("MraidWebViewController", new LogMessage(7));
				break;

			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onPageStarted(view, url, favicon);
				break;
			case 1:
			{
				super.onPageStarted(view, url, favicon);
				MraidLogger.log("MraidWebViewController", "onPageStarted");
				break;
			}
			default:
				super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest request) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedClientCertRequest(view, request);
				break;
			default:
				super.onReceivedClientCertRequest(view, request);
				break;
		}
	}

	@Override
	public void onReceivedError(
			final WebView view,
			final int errorCode,
			final String description,
			final String failingUrl) {
		switch (this.mode) {
			case 6:
			{
				MraidLog.logDebug("MraidWebViewController", new ErrorLogMessage(failingUrl, description, errorCode));

				// Only a description containing ERR_INTERNET_DISCONNECTED marks the controller as
				// offline; a null description or any other error leaves the flag as it was.
				if ((null != description) && description.contains("ERR_INTERNET_DISCONNECTED")) {
					MraidWebViewController bridge = (MraidWebViewController) delegate; {
						bridge.internetDisconnected = true;
					}
				}

				super.onReceivedError(view, errorCode, description, failingUrl);
				break;
			}
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedError(view, errorCode, description, failingUrl);
				break;
			// Mode 1 routes through logError, which logs and applies the same offline check
			// against a WebViewController.
			case 1:
			{
				logError(failingUrl, description, errorCode);
				super.onReceivedError(view, errorCode, description, failingUrl);
				break;
			}
			default:
				super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * The request-based overload reduces its arguments to the same URL, description and code as
	 * the legacy overload, so both log and set the offline flag the same way; a request with no
	 * URL logs a null failing URL.
	 */
	@Override
	public void onReceivedError(
			final WebView view,
			final WebResourceRequest request,
			final WebResourceError error) {
		switch (this.mode) {
			case 6:
			{
				final Uri url = request.getUrl();
				final String failingUrl = url != null ? url.toString() : null;
				final String description = error.getDescription().toString();
				final int errorCode = error.getErrorCode();
				MraidLog.logDebug("MraidWebViewController", new ErrorLogMessage(failingUrl, description, errorCode));

				if ((null != description) && description.contains("ERR_INTERNET_DISCONNECTED")) {
					MraidWebViewController bridge = (MraidWebViewController) delegate; {
						bridge.internetDisconnected = true;
					}
				}

				super.onReceivedError(view, request, error);
				break;
			}
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedError(view, request, error);
				break;
			case 1:
			{
				final Uri url = request.getUrl();
				logError(url != null ? url.toString() : null, error.getDescription().toString(), error.getErrorCode());
				super.onReceivedError(view, request, error);
				break;
			}
			default:
				super.onReceivedError(view, request, error);
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(
			final WebView view,
			final HttpAuthHandler handler,
			final String host,
			final String realm) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedHttpAuthRequest(view, handler, host, realm);
				break;
			default:
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
				break;
		}
	}

	@Override public void onReceivedHttpError(
			final WebView view,
			final WebResourceRequest request,
			final WebResourceResponse errorResponse) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedHttpError(view, request, errorResponse);
				break;
			default:
				super.onReceivedHttpError(view, request, errorResponse);
				break;
		}
	}

	@Override public void onReceivedLoginRequest(
			final WebView view,
			final String realm,
			final String account,
			final String args) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedLoginRequest(view, realm, account, args);
				break;
			default:
				super.onReceivedLoginRequest(view, realm, account, args);
				break;
		}
	}

	@Override
	public void onReceivedSslError(
			final WebView view,
			final SslErrorHandler handler,
			final SslError error) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onReceivedSslError(view, handler, error);
				break;
			default:
				super.onReceivedSslError(view, handler, error);
		}
	}

	/**
	 * Every mode except 2 and the default returns true, telling the WebView the lost renderer was
	 * handled; mode 2 passes on the wrapped client's answer, and the default uses the base answer.
	 */
	@Override
	public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
		Object __delegate = this.delegate;
		switch (this.mode) {
			case 6:
			{
				MraidLog.logDebug("MraidWebViewController", new LogMessage(6));

				MraidWebViewController bridge = (MraidWebViewController) __delegate;
				// The controller is released before listeners hear of the error.
				bridge.release();
				WebViewCallbacks viewController = bridge.callbacks;

				MraidError mraidError = MraidError.create("WebViewClient - onRenderProcessGone");
				MraidLog.logDebug("MraidAdView", new CallbackLogMessage(mraidError, 0));
				MraidView requestListener = (MraidView) viewController.adView;
				int flags = MraidView.FLAGS;
				MraidViewListener listener = requestListener.listener;
				// The error callback depends on ad state: loaded and exposed gives
				// onErrorWhileShown, loaded but not exposed gives onErrorBeforeShown, and not yet
				// loaded gives onErrorBeforeLoaded.
				if (requestListener.loaded.get()) {
					if (requestListener.exposed.get()) {
						listener.onErrorWhileShown(requestListener, mraidError);
					} else {
						listener.onErrorBeforeShown(requestListener, mraidError);
					}
				} else {
					listener.onErrorBeforeLoaded(requestListener, mraidError);
				}
				return true;
			}
			case WEB_VIEW_CLIENT:
				return(((WebViewClient)__delegate).onRenderProcessGone(view, detail));
			case 7:
			{
				BannerAdView bannerAdView = (BannerAdView) __delegate;
				FrameLayout container = bannerAdView.container;
				// A banner whose container is already null skips the removal but still reports the
				// crash as handled.
				if (container != null) {
					ViewHelper.removeFromParent(container);
					bannerAdView.container = null;
				}
				return true;
			}
			case 1:
			{
				MraidLogger.log("MraidWebViewController", "onRenderProcessGone");
				WebViewController bridge = (WebViewController) __delegate;
				bridge.release();
				WebViewCallbacks viewController = bridge.callbacks;

				Object[] args = new Object[1];
				AdError error = AdError.create("WebViewClient - onRenderProcessGone");
				args[0] = error;

				MraidLogger.log("MraidAdView", "Callback - onError: %s", args);
				MraidAdView requestListener = (MraidAdView) viewController.adView;
				int flags = MraidAdView.FLAGS;
				// Mode 1 has a single onError callback, whatever state the ad is in.
				requestListener.onError(error);
				return true;
			}
			case 4: {
				Log.w("NativeBridge",
						"WebView renderer gone: " + detail.toString() + "for WebView: " + view);
				final SessionPublisher nativeBridge = (WebSessionPublisher) __delegate;
				// The publisher drops its view reference only when its own WebView is the one that
				// died; the dead view is destroyed in either case.
				if (nativeBridge.getWebView() == view) {
					Log.w("NativeBridge",
							"Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
					nativeBridge.webViewReference = new ViewReference(null);
				}
				view.destroy();
				return true;
			}
			case 3:
			{
				BannerView customEventProxy = (BannerView) __delegate;
				FrameLayout container = customEventProxy.container;
				if (container != null) {
					ViewUtils.removeFromParent(container);
					customEventProxy.container = null;
				}
				return true;
			}
			case 5: {
				Log.w("NativeBridge",
						"WebView renderer gone: " + detail.toString() + "for WebView: " + view);
				// Same handling as mode 4, applied to the other publisher class.
				final BridgeSessionPublisher nativeBridge = (WebBridgeSessionPublisher) __delegate;
				if (nativeBridge.getWebView() == view) {
					Log.w("NativeBridge",
							"Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
					nativeBridge.webViewReference = new ViewReference(null);
				}
				view.destroy();
				return true;
			}
			default:
				return(super.onRenderProcessGone(view, detail));
		}
	}

	@Override public void onSafeBrowsingHit(
			final WebView view,
			final WebResourceRequest request,
			final int threatType,
			final SafeBrowsingResponse callback) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onSafeBrowsingHit(view, request, threatType, callback);
				break;
			default:
				super.onSafeBrowsingHit(view, request, threatType, callback);
				break;
		}
	}

	@Override
	public void onScaleChanged(
			final WebView view,
			final float oldScale,
			final float newScale) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onScaleChanged(view, oldScale, newScale);
				break;
			default:
				super.onScaleChanged(view, oldScale, newScale);
				break;
		}
	}

	@Override
	public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				((WebViewClient)delegate).onUnhandledKeyEvent(view, event);
				break;
			default:
				super.onUnhandledKeyEvent(view, event);
				break;
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(
			final WebView view,
			final WebResourceRequest request) {
		switch (this.mode) {
			case 6:
				// Mode 6 answers any request whose last path segment is exactly "mraid.js" with
				// the bundled script; for example, a request for /ads/mraid.js never reaches the
				// network. This overload compares the segment as given, so "MRAID.JS" does not
				// match here.
				if ("mraid.js".equals(request.getUrl().getLastPathSegment())) {
					final String script = MraidScripts.mraidJs();
					// A new stream is built for each response, since the WebView reads the one it
					// is given.
					final ByteArrayInputStream bis =
							new ByteArrayInputStream(script.getBytes(UTF_8));
					return(new WebResourceResponse(
							"text/javascript",
							UTF_8.name(),
							bis));
				}
				return(super.shouldInterceptRequest(view, request));
			case WEB_VIEW_CLIENT:
				return(((WebViewClient)delegate).shouldInterceptRequest(view, request));
			default:
				return(super.shouldInterceptRequest(view, request));
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(
			final WebView view,
			final String url) {
		switch (this.mode) {
			case 6:
				// This overload lowercases the URL first, so /ads/MRAID.JS is also served the
				// bundled script.
				if ("mraid.js".equals(Uri.parse(url.toLowerCase(Locale.US)).getLastPathSegment())) {
					final String script = MraidScripts.mraidJs();
					final ByteArrayInputStream bis =
							new ByteArrayInputStream(script.getBytes(UTF_8));
					return(new WebResourceResponse(
							"text/javascript",
							UTF_8.name(),
							bis));
				}
				return(super.shouldInterceptRequest(view, url));
			case WEB_VIEW_CLIENT:
				return(((WebViewClient)delegate).shouldInterceptRequest(view, url));
			default:
				return(super.shouldInterceptRequest(view, url));
		}
	}

	@Override
	public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
		switch (this.mode) {
			case WEB_VIEW_CLIENT:
				return(((WebViewClient)delegate).shouldOverrideKeyEvent(view, event));
			default:
				return(super.shouldOverrideKeyEvent(view, event));
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(
			final WebView webView,
			final WebResourceRequest request) {
		switch (this.mode) {
			// Mode 0 reloads every navigation in the browser's own WebView and returns true, so
			// the system never hands the URL to another app.
			case 0:
				((BrowserHolder) delegate).browser.webView.loadUrl(request.getUrl().toString());
				return(true);
			case WEB_VIEW_CLIENT:
				// When io.sentry.config.a_2.e returns true for the URL, the navigation is consumed
				// and the wrapped client is not asked.
				if (io.sentry.config.a_2.e(request.getUrl().toString())) {
					return(true);
				}
				return(((WebViewClient)delegate).shouldOverrideUrlLoading(webView, request));
			case 3: {
				// Only navigations started by a user gesture add the WebView to clickedWebViews;
				// the String overload then reports a click only for WebViews in that set, and true
				// is returned either way.
				if (request.hasGesture()) {
					BannerView customEventProxy = (BannerView) delegate;
					customEventProxy.clickedWebViews.add(webView);
				}
				String value = request.getUrl().toString();
				this.shouldOverrideUrlLoading(webView, value);
				return true;
			}
			case 7: {
				if (request.hasGesture()) {
					((BannerAdView) delegate).clickedWebViews.add(webView);
				}
				this.shouldOverrideUrlLoading(webView, request.getUrl().toString());
				return true;
			}
			default:
				return super.shouldOverrideUrlLoading(webView, request);
		}
	}

	/**
	 * Reached directly from the WebView's legacy callback and from the request overload for modes
	 * 3 and 7. Every non-default branch other than mode 2 ends with true, so the WebView never
	 * loads these URLs itself.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
		final int mode = this.mode;
		final Object ___delegate = this.delegate;
		switch (mode) {
			case 6:
				{
					MraidWebViewController bridge;
					{
						bridge = (MraidWebViewController) ___delegate;
						{
							JsCommand jsCommand;
							if (s.startsWith("mraid://")) {
								MraidLog.logDebug("MraidWebViewController", new UrlLogMessage(s, 8));
								try {
									HashMap parsedJs = MraidScripts.parse(s, MraidScripts.MRAID_SCHEME);
									if (null == parsedJs) {
										// The MRAID.JS call was not valid
										return(true);
									}
									final String command =
											(String) parsedJs.get("command");
									if (null == command) {
										MraidLog.logWarningLazy(
												"MraidWebViewController",
												new com.appodeal.consent.a_2(29));
										return(true);
									}
									bridge.handleCommand(command, parsedJs);
								} catch (Throwable t) {
									MraidLog.logError("MraidWebViewController", t);
								}
								bridge.evaluateScript("mraid.nativeCallComplete();");
							} else if (ScriptRegistry.resolve(s) != null) {
								ViewVisibility jsBridgeHandler = bridge.viewVisibility;
								MraidLog.logDebug("JsBridgeHandler", new UrlLogMessage(s, 0));
								try {
									jsCommand = ScriptRegistry.resolve(s);
									if (null != jsCommand) {
										HashMap parsedJs = MraidScripts.parse(s, jsCommand.scheme);
										if (null == parsedJs) {
											// The MRAID.JS call was not valid
											break;
										}
										final String command =
												(String) parsedJs.get("command");
										if (null == command) {
											MraidLog.logWarningLazy(
													"JsBridgeHandler",
													new com.appodeal.consent.a_2(25));
											break;
										} else {
											JsCommand.dispatch(jsBridgeHandler, command, parsedJs);
										}
									}
								} catch (Throwable t) {
									MraidLog.logError("JsBridgeHandler", t);
								}
							} else {
								// Any other URL goes to the controller's handleUrl, and the
								// navigation is consumed.
								bridge.handleUrl(s);
							}
						}
					}
					break;
				}
			case WEB_VIEW_CLIENT:
				return io.sentry.config.a_2.e(s)
						|| ((WebViewClient)___delegate).shouldOverrideUrlLoading(webView, s);
			case 1:
				{
					WebViewController bridge = (WebViewController) ___delegate;
					if (s.startsWith("mraid://")) {
						MraidLogger.log("MraidWebViewController", "handleJsCommand - %s", s);
						try {
							HashMap parsedJs = CommandParser.parse(s, CommandParser.MRAID_SCHEME);
							if (null == parsedJs) {
								// The MRAID.JS call was not valid
								return(true);
							}
							final String command = (String) parsedJs.get("command");
							if (null == command) {
								MraidLogger.instance.write(
										"MraidWebViewController",
										"handleJsCommand not found",
										3,
										new Object[0]);
								return(true);
							}
							bridge.handleCommand(command, parsedJs);
						} catch (Throwable t) {
							t.printStackTrace();
						}
						bridge.evaluateScript("mraid.nativeCallComplete();");
					} else {
						// Mode 1 offers a non-mraid URL to each registered handler in list order,
						// and the first that returns true consumes it; an empty or null URL skips
						// the handlers and goes straight to handleUrl.
						CopyOnWriteArrayList urlHandlers = UrlHandlers.handlers;
						if (!TextUtils.isEmpty(s)) {
							Iterator iterator = UrlHandlers.handlers.iterator();
							while (iterator.hasNext()) {
								if (((UrlHandlers.UrlHandler) iterator.next()).handle(s)) {
									return(true);
								}
							}
						}
						bridge.handleUrl(s);
					}
					break;
				}
			case 3: {
				BannerView customEventProxy = (BannerView) ___delegate;
				// A URL from a WebView that never saw a gesture is ignored rather than counted as
				// a click, yet the navigation is still consumed.
				if (customEventProxy.clickedWebViews.contains(webView)) {
					BannerEventLog.log(customEventProxy.logTag, "banner clicked");
					BannerView.handleClick(customEventProxy, customEventProxy.payload, s);
				}
				break;
			}
			case 7:
			{
				BannerAdView bridge = (BannerAdView) ___delegate;
				if (bridge.clickedWebViews.contains(webView)) {
					AdEventLog.log(bridge.logTag, "banner clicked");
					BannerAdView.handleClick(bridge, bridge.payload, s);
				}
				break;
			}
			default:
				return super.shouldOverrideUrlLoading(webView, s);
		}
		return(true);
	}

	/**
	 * Used only by mode 1's error callbacks; the cast assumes the delegate is a WebViewController.
	 */
	public void logError(
			final String failingUrl,
			final String description,
			final int errorCode) {
		MraidLogger.log(
				"MraidWebViewController", "onError: %s / %s / %d",
				failingUrl, description, errorCode);
		if ((null != description) && description.contains("ERR_INTERNET_DISCONNECTED")) {
			WebViewController mraidBridge = (WebViewController) delegate;
			mraidBridge.internetDisconnected = true;
		}
	}
}
