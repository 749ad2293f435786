/*
 * Displays terms content taken from the user session as formatted HTML inside a scrolling view.
 * The text is set once, in onViewCreated. The presenter and interactor take no part in loading it.
 */
package com.jalrolix.myclip_androidtv.ui.setting.term;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseFragment;
import com.jalrolix.myclip_androidtv.model.Terms;
import com.jalrolix.myclip_androidtv.utils.UserSession;

public class TermFragment extends BaseFragment<TermContract.Presenter> implements TermContract.View {
	@BindView(R.id.svTerm)
	ScrollView svTerm;

	@BindView(R.id.tvContent)
	TextView tvContent;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_term;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When no terms are stored, the text view keeps whatever text the layout defines.
		Terms terms = UserSession.getInstance().getAppSettings();
		if (terms != null) {
			// Html.fromHtml turns the markup in the content into styled text rather than showing
			// the raw tags.
			tvContent.setText(Html.fromHtml(terms.getContent()));
		}
	}
}
