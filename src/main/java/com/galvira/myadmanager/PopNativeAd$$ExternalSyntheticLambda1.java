/*
 * Routes click events to one of several target objects: the constructor stores a target and a
 * selector, and onClick casts the target according to the selector. The behaviours are closing a
 * PopNativeAd popup, clearing a text field, toggling a dropdown menu, showing or masking a
 * password, and passing the click on to IABLayout.
 */
package com.galvira.myadmanager;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.kakao.adfit.common.inappbrowser.widget.IABLayout;

public final /* synthetic */ class PopNativeAd$$ExternalSyntheticLambda1 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 closes the popup, 2 clears text, 3 toggles the dropdown, 4
     * toggles password masking, and any value above 4 goes to IABLayout.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The click target; its runtime type must match the selector, otherwise the cast in onClick
     * throws ClassCastException on the first click.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PopNativeAd$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // Same steps as the popup's own close handler: dismiss first, then request a fresh
                // ad only when the popup has an ad unit id.
                PopNativeAd popNativeAd = (PopNativeAd) this.f$0;
                popNativeAd.dismiss();
                if (popNativeAd.nativeId != null) {
                    popNativeAd.loadAd();
                    return;
                }
                return;
            case 1:
                ((MaterialDatePicker) this.f$0).getDateSelector();
                throw null;
            case 2:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.f$0;
                EditText editText = clearTextEndIconDelegate.editText;
                // With no attached field the click does nothing, and the icon state is left
                // unchanged.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                ((DropdownMenuEndIconDelegate) this.f$0).showHideDropdown();
                return;
            case 4:
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) this.f$0;
                TextView passwordEditText = passwordToggleEndIconDelegate.editText;
                if (passwordEditText != null) {
                    // The cursor end is saved here because switching the transformation method
                    // re-renders the text. getSelectionEnd gives -1 when there is no selection, so
                    // the restore below is skipped in that case.
                    int selectionEnd = passwordEditText.getSelectionEnd();
                    TextView checkedEditText = passwordToggleEndIconDelegate.editText;
                    // The text counts as hidden only while a PasswordTransformationMethod is
                    // active. A hidden field becomes plain text (null method), and any other state
                    // becomes masked.
                    boolean passwordHidden = (checkedEditText == null || !(checkedEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) ? false : true;
                    TextView targetEditText = passwordToggleEndIconDelegate.editText;
                    if (passwordHidden) {
                        targetEditText.setTransformationMethod(null);
                    } else {
                        targetEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                IABLayout.$r8$lambda$nHXr31kYeMsiBGUIdJV9z9jIwA0((IABLayout) this.f$0, view);
                return;
        }
    }
}
