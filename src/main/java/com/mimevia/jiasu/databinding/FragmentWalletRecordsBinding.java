/*
 * Wraps an inflated fragment_wallet_records layout, whose root must be a ConstraintLayout, and
 * holds its title row, three title text views and RecyclerView as final fields. Both inflate
 * overloads end in bind, which finds each child by id once and hands them to the private
 * constructor, so callers never search the view tree themselves. An instance exists only when all
 * five children were found; otherwise bind throws before any object is built.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class FragmentWalletRecordsBinding implements ViewBinding {
  /**
   * The same View that was passed to bind, returned by getRoot; every public field was found by
   * searching this view's tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWalletRecordTitle;

  @NonNull
  public final RecyclerView recordRecycle;

  @NonNull
  public final TextView tvWalletRecordTitleGet;

  @NonNull
  public final TextView tvWalletRecordTitleMoney;

  @NonNull
  public final TextView tvWalletRecordTitleUse;

  private FragmentWalletRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWalletRecordTitle, @NonNull RecyclerView recordRecycle,
      @NonNull TextView tvWalletRecordTitleGet, @NonNull TextView tvWalletRecordTitleMoney,
      @NonNull TextView tvWalletRecordTitleUse) {
    this.rootView = rootView;
    this.llWalletRecordTitle = llWalletRecordTitle;
    this.recordRecycle = recordRecycle;
    this.tvWalletRecordTitleGet = tvWalletRecordTitleGet;
    this.tvWalletRecordTitleMoney = tvWalletRecordTitleMoney;
    this.tvWalletRecordTitleUse = tvWalletRecordTitleUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletRecordsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that failed; when
    // all views are present the return exits and the throw is never reached.
    missingId: {
      id = R.id.ll_wallet_record_title;
      LinearLayout llWalletRecordTitle = rootView.findViewById(id);
      if (llWalletRecordTitle == null) {
        break missingId;
      }

      id = R.id.record_recycle;
      RecyclerView recordRecycle = rootView.findViewById(id);
      if (recordRecycle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_title_get;
      TextView tvWalletRecordTitleGet = rootView.findViewById(id);
      if (tvWalletRecordTitleGet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_title_money;
      TextView tvWalletRecordTitleMoney = rootView.findViewById(id);
      if (tvWalletRecordTitleMoney == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_title_use;
      TextView tvWalletRecordTitleUse = rootView.findViewById(id);
      if (tvWalletRecordTitleUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even after
      // every lookup succeeded.
      return new FragmentWalletRecordsBinding((ConstraintLayout) rootView, llWalletRecordTitle,
          recordRecycle, tvWalletRecordTitleGet, tvWalletRecordTitleMoney, tvWalletRecordTitleUse);
    }
    // getResourceName turns the numeric id into its resource name, of the form
    // package:id/record_recycle when the list is the missing view, so the message names what is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
