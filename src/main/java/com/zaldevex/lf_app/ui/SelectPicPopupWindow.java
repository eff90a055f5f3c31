package com.zaldevex.lf_app.ui;

import android.widget.PopupWindow;

/**
 * Picture-source popup. MainActivity only declares a field of this type and never shows it.
 */
public class SelectPicPopupWindow extends PopupWindow {
}
