/*
 * Shows a page in a web view with scripts enabled. The view is built in onCreateView, and the
 * owner later calls loadComments with the page url. Both views are public fields, so the owner can
 * reach the refresh layout and the web view directly.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cartoon.cartoontv.cartoonhdfree.R;

import unnamed.BaseFragment;

/**
 * The comments page of a title in a web view; its links open in the same view, so back goes
 * through them first.
 */
public class CommentFragment extends BaseFragment {
    public WebView wvComment;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Stays null until onCreateView has run; loadComments relies on it.
        wvComment = (WebView) view.findViewById(R.id.wvComment);
        // JavaScript is turned on so the comment page's own scripts can run.
        wvComment.getSettings().setJavaScriptEnabled(true);
        wvComment.setWebViewClient(new WebViewClient());
        return view;
    }

    /**
     * Callable only after onCreateView; earlier calls find wvComment still null.
     */
    public void loadComments(String url) {
        wvComment.loadUrl(url);
    }
}
