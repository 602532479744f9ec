/*
 * Holds the contacts package name and the full class name of its insert-or-edit group activity.
 */
package com.android.mms.base.util;

public class PackageUtils {

    public static final String PACKAGE_NAME_PHONEBOOK = "com.android.contacts";

    public static final String CLASS_NAME_CONTACTS_INSERT_GROUP =
        PACKAGE_NAME_PHONEBOOK + ".group.InsertOrEditGroupActivity";

}
