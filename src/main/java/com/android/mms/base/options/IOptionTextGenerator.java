/*
 * Produces an option's label on demand, in place of its fixed text.
 */
package com.android.mms.base.options;

public interface IOptionTextGenerator {
    public String generate();
}
