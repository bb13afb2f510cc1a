/*
 * Key listener reporting plain text input, used to undo the digit-only whitelists set on the
 * form's input.
 */
package com.zennetec.scanner.generatecode;

import android.text.InputType;
import android.text.method.BaseKeyListener;

class InputTypeKeyListener extends BaseKeyListener {
    final CodeFormFragment owner;

    InputTypeKeyListener(CodeFormFragment codeFormFragment) {
        this.owner = codeFormFragment;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
