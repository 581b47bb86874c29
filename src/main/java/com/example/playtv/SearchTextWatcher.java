/*
 * Watches a search field for one of two dialog types chosen by the mode int: 0 means a
 * SearchDialogPeliseries, any other value a SearchDialogSeries. The dialog is cast to that type on
 * each edit. After every change, afterTextChanged passes the whole current text to the dialog's
 * static onSearchTextChanged. It then shows the dialog's clear button only while the text is
 * non-empty. The before and on-change callbacks dispatch to private methods with empty bodies, so
 * only afterTextChanged has an effect.
 */
package com.example.playtv;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final Dialog dialog;

    public SearchTextWatcher(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0: {
                String newText = s.toString();
                // A dialog whose class does not match the mode makes this cast throw
                // ClassCastException on the first edit.
                SearchDialogPeliseries peliseriesDialog = (SearchDialogPeliseries) this.dialog;
                SearchDialogPeliseries.onSearchTextChanged(peliseriesDialog, newText);
                // Deleting the last character leaves length 0 and hides the button with GONE, so
                // it also stops taking layout space; typing "a" makes it VISIBLE again.
                int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
                SearchDialogPeliseries.getClearButton(peliseriesDialog).setVisibility(visibility);
                return;
            }
            default: {
                String newText = s.toString();
                SearchDialogSeries seriesDialog = (SearchDialogSeries) this.dialog;
                SearchDialogSeries.onSearchTextChanged(seriesDialog, newText);
                int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
                SearchDialogSeries.getClearButton(seriesDialog).setVisibility(visibility);
                return;
            }
        }
    }

    private final void beforePeliseriesTextChanged(int i, int lengthBefore, int lengthAfter, CharSequence charSequence) {
    }

    private final void beforeSeriesTextChanged(int i, int lengthBefore, int lengthAfter, CharSequence charSequence) {
    }

    private final void onPeliseriesTextChanged(int i, int lengthBefore, int lengthAfter, CharSequence charSequence) {
    }

    private final void onSeriesTextChanged(int i, int lengthBefore, int lengthAfter, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                // The arguments go in as start, count, after, text rather than in TextWatcher
                // order, so the parameters lengthBefore and lengthAfter receive count and after.
                beforePeliseriesTextChanged(start, count, after, s);
                break;
            default:
                beforeSeriesTextChanged(start, count, after, s);
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                onPeliseriesTextChanged(start, before, count, s);
                break;
            default:
                onSeriesTextChanged(start, before, count, s);
                break;
        }
    }
}
