/*
 * Shows seek-preview frames for a video in one leanback row, one frame for each five seconds, and
 * converts between playback time and frame index. loadPreviews starts a background ThumbnailLoader
 * that fetches sheets of 25 frames, crops each 160 by 90 frame and hands the list to showPreviews.
 * selectPreviewAt and getPreviewPosition then map time to a frame and back. A new loadPreviews
 * cancels the loader still running for the previous video.
 */
package com.jalrolix.myclip_androidtv.player;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.Row;
import android.view.View;

import com.beltelix.basetv.util.BitmapUtils;
import com.jalrolix.myclip.tv.R;
import com.jalrolix.myclip_androidtv.base.BaseRowsFragment;
import com.jalrolix.myclip_androidtv.model.VideoDetail;
import com.jalrolix.myclip_androidtv.utils.DeviceInfo;
import com.jalrolix.myclip_androidtv.utils.presenters.PreviewVodPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VodPreviewFragment extends BaseRowsFragment<VodPlayerContract.Presenter> implements VodPlayerContract.View {
  public static final int THUMB_WIDTH = 160, THUMB_HEIGHT = 90;
  public static final int THUMBS_PER_ROW = 5, THUMBS_PER_SHEET = 25;

  private ArrayObjectAdapter previewAdapter;
  private Row previewRow;
  private List<Bitmap> thumbnails;
  private int durationSeconds;
  private ThumbnailLoader thumbnailLoader;

  /**
   * Needs showPreviews to have run and previewFrame to be one of its bitmaps. The first frame maps
   * to 0 and the last to the full duration; any other keeps seekTarget's offset within its
   * five-second slot, e.g. frame 3 with seekTarget 17,300 gives 2,300 + 15,000 = 17,300 ms.
   */
  public int getPreviewPosition(Bitmap previewFrame, int seekTarget) {
    int thumbId = thumbnails.indexOf(previewFrame);

    if (thumbId == thumbnails.size() - 1)
      return durationSeconds * 1000;
    else if (thumbId == 0)
      return 0;

    return seekTarget % (THUMBS_PER_ROW * 1000) + thumbnails.indexOf(previewFrame) * THUMBS_PER_ROW * 1000;
  }

  public void loadPreviews(VideoDetail vodInfo) {
    getRowsAdapter().clear();
    // The previous video's sheets, if still loading, are not wanted any more.
    if (thumbnailLoader != null)
      thumbnailLoader.cancel(true);

    // A missing thumbnail URL leaves the rows cleared and starts no loader.
    if (vodInfo.getThumbnail() == null)
      return;

    // Stored for getPreviewPosition, which returns it in milliseconds for the last frame.
    durationSeconds = DeviceInfo.parseDurationSeconds(vodInfo.getDuration());
    thumbnailLoader = new ThumbnailLoader(new WeakReference<>(this), vodInfo);
    thumbnailLoader.execute();
  }

  @Override
  public void showPreviews(List<Bitmap> previewImages) {
    if (!isAdded())
      return;

    thumbnails = previewImages;

    getRowsAdapter().clear();

    // An empty list, as when the first sheet fails to load, leaves no row rather than an empty
    // one.
    if(thumbnails.isEmpty())
      return;

    previewAdapter = new ArrayObjectAdapter(new PreviewVodPresenter(getActivity(), true));
    previewAdapter.addAll(0, previewImages);
    previewRow = new ListRow(previewAdapter);

    getRowsAdapter().add(previewRow);
  }

  public void selectPreviewAt(int position) {
    // Milliseconds to a frame index: 17,300 ms is 17 s, and 17 / 5 gives frame 3 in row 0.
    int targetPosition = position / 1000 / (THUMBS_PER_ROW);
    ListRowPresenter.SelectItemViewHolderTask task = new ListRowPresenter.SelectItemViewHolderTask(targetPosition);
    task.setSmoothScroll(false);

    setSelectedPosition(0, false, task);

    if (getVerticalGridView() != null) {
      // Focus is requested in a posted runnable, so it runs after this call has returned.
      getVerticalGridView().post(() -> getVerticalGridView().requestFocus());
    }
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
    return 0;
  }

  protected boolean isFixedSelection() {
    return true;
  }

  @Override
  protected boolean shouldAlignRows() {
    return true;
  }

  @Override
  protected float getDefaultOffset() {
    return 20;
  }

  @Override
  protected float getItemAlignmentOffsetPercent() {
    return 50;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    previewAdapter = new ArrayObjectAdapter(new PreviewVodPresenter(getActivity(), true));
    setAdapter(previewAdapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getVerticalGridView().setPadding(0, getResources().getDimensionPixelSize(R.dimen._10sdp), 0, 0);
  }

  public boolean isRowEmpty() {
    return getRowsAdapter().size() == 0;
  }

  /**
   * A static nested class that holds the fragment only weakly, so a fragment that is left is not
   * kept while sheets load.
   */
  public static class ThumbnailLoader extends AsyncTask<Void, Void, List<Bitmap>> {
    private VideoDetail vodInfo;
    private WeakReference<VodPreviewFragment> fragment;

    public ThumbnailLoader(WeakReference<VodPreviewFragment> vodPreviewFragmentWeakReference, VideoDetail vodInfo) {
      fragment = vodPreviewFragmentWeakReference;
      this.vodInfo = vodInfo;
    }

    @SuppressLint("DefaultLocale")
    protected List<Bitmap> loadThumbnails(Void... voids) {
      List<Bitmap> thumbnails = new ArrayList<>();
      String coverUrl = vodInfo.getThumbnail();
      // Cuts '.png' and the four characters before it, so the URL must contain '.png' with at
      // least four characters ahead of it or substring throws. Sheets are then named prefix + 'P'
      // + three-digit index + '.png', starting at P001.
      String prevUrl = coverUrl.substring(0, coverUrl.indexOf(".png") - 4);

      int maxL = DeviceInfo.parseDurationSeconds(vodInfo.getDuration());

      // 1 thumbnail every 5s, 5 thumbnails per row, 5 rows per file
      // total thumbnail per file is 5 * 5 = 25
      maxL /= THUMBS_PER_ROW;
      // The frame count is seconds / 5 + 1; a 130 s video needs 27 frames, filling sheet 1 and two
      // frames of sheet 2.
      maxL += 1;

      int sheetIndex = 0;
      Bitmap thumbnailSheet = null;

      for (int i = 0; thumbnails.size() < maxL; i++) {
        // at index 0, 25, 50 => change sheet
        if (thumbnails.size() / THUMBS_PER_SHEET + 1 > sheetIndex) {
          sheetIndex = thumbnails.size() / THUMBS_PER_SHEET + 1;
          VodPreviewFragment owner = fragment.get();
          thumbnailSheet = BitmapUtils.loadBitmap(owner != null ? owner.getActivity() : null, prevUrl + "P" + String.format("%03d", sheetIndex) + ".png");

          // A missing sheet ends loading early with the frames cropped so far.
          if (thumbnailSheet == null)
            return thumbnails;
        }

        // Each pass adds one frame, so i tracks the list size and i % 25 is the frame's place on
        // the current sheet.
        int curThumbIndex = i % THUMBS_PER_SHEET;

        if (thumbnailSheet != null) {
          // Frame 7 is column 2, row 1, so the crop below starts at x = 320 + 3 = 323 and y = 90 +
          // 2 = 92.
          int thumbX = curThumbIndex % THUMBS_PER_ROW;
          int thumbY = curThumbIndex / THUMBS_PER_ROW;

          // crop one thumbnail from the sheet, skipping the 1px borders between thumbnails
          Bitmap scaled = Bitmap.createBitmap(thumbnailSheet,
              thumbX * THUMB_WIDTH + (1 + thumbX), thumbY * THUMB_HEIGHT + (1 + thumbY), THUMB_WIDTH, THUMB_HEIGHT);

          thumbnails.add(scaled);
        }
      }

      return thumbnails;
    }

    protected void deliverThumbnails(List<Bitmap> result) {
      VodPreviewFragment owner = fragment.get();
      // If the fragment is gone, the frames are dropped.
      if (owner != null)
        owner.showPreviews(result);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected List<Bitmap> doInBackground(Void... voids) {
      return loadThumbnails(voids);
    }

    /**
     * AsyncTask skips onPostExecute for a cancelled task, so a loader cancelled by loadPreviews
     * never delivers.
     */
    @Override
    protected void onPostExecute(List<Bitmap> result) {
      deliverThumbnails(result);
    }
  }

  public View getSelectedItemView() {
    // No selection (-1) is read as row 0.
    int selectedPosition = getSelectedPosition() > -1 ? getSelectedPosition() : 0;

    return getVerticalGridView() != null && getVerticalGridView().findViewHolderForAdapterPosition(selectedPosition) != null
        ? getVerticalGridView().findViewHolderForAdapterPosition(selectedPosition).itemView
        : null;
  }
}
