/*
 * Abstract binding for grid_single that exposes its image, icon, favourite and name views. The
 * static inflate methods create a new view tree from the layout, and the bind methods wrap an
 * already inflated one. Both pass through ViewDataBinding, which creates the concrete binding.
 */
package com.brivevia.membershipdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivevia.membershipdemo.R;

/**
 * Holds the views of the grid_single layout.
 */
public abstract class GridSingleBinding extends ViewDataBinding {
  /**
   * Public final fields, set once by the constructor and marked NonNull, so callers can use them
   * directly after inflate or bind.
   */
  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final ImageView gridImageIcon;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final TextView tvOrgName;

  /**
   * The concrete binding passes the views here in this parameter order, along with the count of
   * observed fields.
   */
  protected GridSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gridImage, ImageView gridImageIcon, ImageView ivFav, TextView tvOrgName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridImage = gridImage;
    this.gridImageIcon = gridImageIcon;
    this.ivFav = ivFav;
    this.tvOrgName = tvOrgName;
  }

  /**
   * Uses the app-wide default binding component; when attachToRoot is true, the new view is also
   * added to root.
   */
  @NonNull
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.grid_single and returns the binding created for it.
    return ViewDataBinding.<GridSingleBinding>inflateInternal(inflater, R.layout.grid_single, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from grid_single; the cast in the overload assumes that layout.
   */
  public static GridSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridSingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridSingleBinding)bind(component, view, R.layout.grid_single);
  }
}
