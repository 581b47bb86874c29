package com.example.playtv;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Serves as one View.OnClickListener for many screens, where the action code picks the branch and
 * the type that target is cast to. Codes 0, 3, 4, 7 and 8 forward the click to static handlers on
 * activities and dialogs. Code 2 builds a video quality dialog from the player's track info. Codes
 * 5 and 6 turn a search result click into a listener call. The later codes act on text field end
 * icons. A target whose type does not match its code throws ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects a branch in onClick; any value not handled by a case goes to the default branch.
     */
    public final int action;
    /**
     * Cast in onClick to the type that the action code expects.
     */
    public final Object target;

    public ClickDispatcher(final RecyclerView.ViewHolder holder, final int position, final int action) {
        this.action = action;
        this.target = holder;
    }

    /**
     * Both constructors store only the action code and the target.
     */
    public ClickDispatcher(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                LoginActivity.handleLoginClick((LoginActivity) this.target, view);
                return;
            }

            case 1: {
                ((PeliSeriesViewHolder) this.target).adapter.getClass();
                return;
            }

            // Runs only when the activity has both a track selector and a player; otherwise the
            // click does nothing.
            case 2: {
                final PlayerActivity playerActivity = (PlayerActivity) this.target;
                if (playerActivity.trackSelector != null && playerActivity.player != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(playerActivity);
                    builder.setTitle(R.string.quality_dialog_title);
                    final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = playerActivity.trackSelector.getCurrentMappedTrackInfo();
                    // When no track info is mapped yet, the dialog shows just the title and the
                    // cancel button.
                    if (mappedTrackInfo != null) {
                        int i = 0;
                        int rendererIndex = 0;
                        // The loop scans renderers for the first video type; e.g. renderers
                        // [video, audio, text] stop at 0, and [audio, video] stop at 1.
                        while (true) {
                            // Look for the first renderer of video type (2)
                            if (rendererIndex < mappedTrackInfo.getRendererCount()) {
                                if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_VIDEO) {
                                    rendererIndex++;
                                    continue;
                                }
                            } else {
                                // No video renderer was found, so -1 skips the item list.
                                rendererIndex = -1;
                            }
                            if (rendererIndex >= 0) {
                                final TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                                // Only the first track group of the video renderer is offered; if
                                // there is none, no items are added.
                                if (trackGroups.length > 0) {
                                    final TrackGroup trackGroup = trackGroups.get(0);
                                    final int count = trackGroup.length;
                                    // One extra slot for the adaptive choice; e.g. heights 1080,
                                    // 720 and 480 give a fixed first label followed by 1080p, 720p
                                    // and 480p.
                                    String[] labels = new String[count + 1];
                                    labels[0] = "Adaptativo (Autom\u00e1tico)";
                                    while (i < count) {
                                        final Format format = trackGroup.getFormat(i);
                                        // i is increased before the store, so labels[k] holds the
                                        // format at index k - 1 and a chosen item index maps to
                                        // format index minus one.
                                        i++;
                                        labels[i] = format.height + "p";
                                    }
                                    // The renderer index and groups are passed on so the chosen
                                    // item can be applied to the same renderer.
                                    builder.setItems(labels, new DialogChoiceListener(playerActivity, rendererIndex, trackGroups, 0));
                                }
                            }
                            break;
                        }
                    }
                    // A null listener means cancel only closes the dialog.
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.create().show();
                }
                return;
            }

            case 3: {
                PlayerActivity2.onSettingsClick((PlayerActivity2) this.target, view);
                return;
            }

            case 4: {
                PlayerActivitySeries.onSettingsClick((PlayerActivitySeries) this.target, view);
                return;
            }

            // getAdapterPosition returns NO_POSITION while the holder is not bound to a position,
            // and that click is ignored.
            case 5: {
                final SearchPeliseriesViewHolder holder = (SearchPeliseriesViewHolder) this.target;
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    final SearchAdapterPeliseries adapter = holder.adapter;
                    if (SearchAdapterPeliseries.getOnItemClickListener(adapter) != null) {
                        final PeliseriesSelectionListener listener = SearchAdapterPeliseries.getOnItemClickListener(adapter);
                        // Indexed by adapter position, so the items list must match what the
                        // adapter shows.
                        final SearchItem item = SearchAdapterPeliseries.getItems(adapter).get(position);
                        listener.onItemSelected(item);
                    }
                }
                return;
            }

            // Two delegation hops: the search adapter's listener wraps the search dialog, and the
            // dialog's series listener wraps the Series screen.
            case 6: {
                final SearchSeriesViewHolder searchSeriesViewHolder = (SearchSeriesViewHolder) this.target;
                final int position = searchSeriesViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    final SearchAdapterSeries adapter = searchSeriesViewHolder.adapter;
                    if (SearchAdapterSeries.getOnItemClickListener(adapter) != null) {
                        final PlayerCallback listener = SearchAdapterSeries.getOnItemClickListener(adapter);
                        final SearchItemSerie searchItemSerie = SearchAdapterSeries.getItems(adapter).get(position);
                        // The listener is assumed to be a DelegatingCallback whose delegate is the
                        // dialog; any other listener type throws here.
                        final SearchDialogSeries searchDialogSeries = (SearchDialogSeries) ((DelegatingCallback) listener).delegate;
                        if (SearchDialogSeries.getOnSerieSelectedListener(searchDialogSeries) != null) {
                            final DetailsCallback serieListener = SearchDialogSeries.getOnSerieSelectedListener(searchDialogSeries);
                            final int categoryIndex = searchItemSerie.categoryIndex;
                            final int serieIndex = searchItemSerie.serieIndex;
                            // The series listener must also be a DelegatingCallback, here wrapping
                            // Series; any other type throws.
                            final Series series = (Series) ((DelegatingCallback) serieListener).delegate;
                            // The mini player is opened before either dialog is dismissed.
                            Series.openMiniPlayer(series, categoryIndex, serieIndex);
                            // The Series search dialog is dismissed only when it exists and is
                            // showing, and this dialog is dismissed afterwards either way.
                            if (Series.getSearchDialog(series) != null && Series.getSearchDialog(series).isShowing()) {
                                Series.getSearchDialog(series).dismiss();
                            }
                            searchDialogSeries.dismiss();
                        }
                    }
                }
                return;
            }

            case 7: {
                SearchDialogPeliseries.handleViewClick((SearchDialogPeliseries) this.target, view);
                return;
            }

            case 8: {
                SearchDialogSeries.handleViewClick((SearchDialogSeries) this.target, view);
                return;
            }

            case 9: {
                ((TemporadaViewHolder) this.target).adapter.getClass();
                return;
            }

            case 10: {
                ((com.google.android.material.datepicker.k_2) this.target).g();
                throw null;
            }

            // When the end icon has no EditText, nothing happens; otherwise the text is cleared,
            // if present, and q() is called.
            case 11: {
                final s2.c_2 endIcon = (s2.c_2) this.target;
                final EditText editText = endIcon.i;
                if (editText != null) {
                    final Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    endIcon.q();
                }
                return;
            }

            case 12: {
                ((s2.h_2) this.target).u();
                return;
            }

            // Toggles the field between masked and plain text: a PasswordTransformationMethod is
            // removed, and any other method is replaced by one.
            default: {
                final s2.r_2 toggle = (s2.r_2) this.target;
                final TextView textView = toggle.f;
                if (textView != null) {
                    // The selection end is read before the swap and restored afterwards so the
                    // caret stays in place; -1 (no selection) is not restored.
                    final int selectionEnd = textView.getSelectionEnd();
                    final TextView currentView = toggle.f;
                    if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.f.setTransformationMethod(null);
                    }
                    else {
                        toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd);
                    }
                    toggle.q();
                }
                return;
            }
        }
    }
}
