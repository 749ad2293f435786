/*
 * Builds a leanback list of related videos, with its headers hidden, from one video detail. It
 * adds a row for the detail's playlist and a row that puts the detail's channel ahead of its
 * episodes. Callers rebuild the rows with showRelatedRows, fetch a laid-out row's view with
 * getItemViewAt, and test for no rows with isRowEmpty.
 */
package com.jalrolix.myclip_androidtv.player;

import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseRowsFragment;
import com.jalrolix.myclip_androidtv.model.Channel;
import com.jalrolix.myclip_androidtv.model.Shelf;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.utils.presenters.ContentPresenter;
import com.jalrolix.myclip_androidtv.utils.presenters.RelatedVodPresenter;

public class RelatedRowFragment extends BaseRowsFragment {
  private ArrayObjectAdapter rowAdapter;

  /**
   * Rebuilds the rows from scratch, so a second call replaces rather than appends, and vodDetail
   * must not be null. A null shelf adds no row, so with both shelves null the list ends empty and
   * isRowEmpty returns true.
   */
  public void showRelatedRows(VideoDetail vodDetail) {
    if (!isAdded())
      return;

    getRowsAdapter().clear();

    Channel watchHistory = vodDetail.getChannel();
    Shelf relatedMovies = vodDetail.getPlaylist();
    Shelf relatedEpisodes = vodDetail.getEpisodes();

    if (relatedMovies != null) {
      // The field is reassigned to each new row's item adapter, so after this method it no longer
      // holds the adapter set in onCreate; rows themselves are changed only through
      // getRowsAdapter().
      rowAdapter = new ArrayObjectAdapter(new RelatedVodPresenter(getActivity(), true, vodDetail));

      rowAdapter.addAll(0, relatedMovies.getItems());

      ListRow row = new ListRow(rowAdapter);
      row.setContentDescription(relatedMovies.getId());

      getRowsAdapter().add(row);
    }

    if (relatedEpisodes != null) {
      rowAdapter = new ArrayObjectAdapter(new RelatedVodPresenter(getActivity(), true, vodDetail));

      // The channel takes index 0, which is why the episodes are inserted from index 1; with three
      // episodes the row reads channel, e1, e2, e3.
      rowAdapter.add(watchHistory);
      rowAdapter.addAll(1, relatedEpisodes.getItems());

      ListRow row = new ListRow(rowAdapter);
      row.setContentDescription(relatedEpisodes.getId());

      getRowsAdapter().add(row);
    }
  }


  /**
   * Positions count rows in the grid, so when the playlist is null the episodes row sits at 0
   * rather than 1.
   */
  public View getItemViewAt(int position) {
    // A missing grid, a negative position or a row that is not laid out gives null.
    return getVerticalGridView() != null && position > -1 && getVerticalGridView().findViewHolderForAdapterPosition(position) != null
        ? getVerticalGridView().findViewHolderForAdapterPosition(position).itemView
        : null;
  }

  protected boolean isHeaderHidden() {
    return true;
  }

  @Override
  protected boolean isSelectEffectEnabled() {
    return false;
  }

  @Override
  protected int getRowCount() {
    return 0;
  }

  @Override
  protected int getHorizontalSpacing() {
    return getResources().getDimensionPixelOffset(R.dimen._3sdp);
  }

  @Override
  protected int getVerticalSpacing() {
    return getResources().getDimensionPixelOffset(R.dimen._1sdp);
  }

  @Override
  protected float getDefaultOffset() {
    return 70;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    rowAdapter = new ArrayObjectAdapter(new ContentPresenter(getActivity(), true));
    setAdapter(rowAdapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getVerticalGridView().setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._17sdp));

    // The cast needs the grid's parent to give it margin layout params, and the params are set
    // back so the new margin takes effect.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getVerticalGridView().getLayoutParams();
    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen._minus10sdp);
    getVerticalGridView().setLayoutParams(layoutParams);
  }

  public boolean isRowEmpty() {
    return getRowsAdapter().size() == 0;
  }
}
