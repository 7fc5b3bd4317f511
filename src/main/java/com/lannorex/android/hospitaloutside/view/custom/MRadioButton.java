/*
 * Radio button with AppCompatRadioButton's behaviour unchanged. Every constructor ends in the
 * three-argument one, which passes 0 to the superclass in place of the given style attribute.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MRadioButton extends AppCompatRadioButton {
    public MRadioButton(Context context) {
        this(context,null,0);
    }

    public MRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
    }
}
