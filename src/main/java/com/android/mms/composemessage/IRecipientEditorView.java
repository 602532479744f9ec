/*
 * Declares an interface with no methods or constants.
 */
package com.android.mms.composemessage;

public interface IRecipientEditorView {
}
