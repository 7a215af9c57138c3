/*
 * Binds the dialog_show_zoom_image layout, a RelativeLayout root containing a close ImageView and
 * a PhotoView from the photoview library. inflate builds the tree and passes it to bind, which
 * looks up both children and throws a NullPointerException naming the first one that is absent.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixsanor.migiitopik.R;

public final class DialogShowZoomImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PhotoView ivPhotoView;

  /**
   * Private, so instances come only from bind, once both children were found.
   */
  private DialogShowZoomImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull PhotoView ivPhotoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPhotoView = ivPhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowZoomImageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so the break path names btn_close if it is missing, and
    // iv_photo_view only if btn_close was found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_view;
      PhotoView ivPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoView == null) {
        break missingId;
      }

      // Unlike the CardView dialogs, the root here must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new DialogShowZoomImageBinding((RelativeLayout) rootView, btnClose, ivPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
