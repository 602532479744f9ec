/*
 * A mutable holder for the arguments of one content resolver operation, with a toString that
 * renders every field on one line.
 */
package com.android.mms.base.database;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Arrays;

public class ResolverArguments {
	public int mToken;
	public Object mCookie;
	public Uri mUri;
	public String[] mProjection;
	public String mSelection;
	public String[] mSelectionArguments;
	public String mOrderBy;
	public ContentValues mValues;
	
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Each segment begins with a space, so the resulting string starts with a space.
		sb.append(" token=" + mToken)
			.append(" cookie=" + mCookie)
			.append(" uri=" + mUri)
			.append(" projection=" + ((mProjection != null) ? Arrays.asList(mProjection) : mProjection))
			.append(" selection=" + mSelection)
			.append(" selectionArguments=" + ((mSelectionArguments != null) ? Arrays.asList(mSelectionArguments) : mSelectionArguments))
			.append(" orderBy=" + mOrderBy)
			.append(" values=" + mValues);

		return sb.toString();
	}
}
