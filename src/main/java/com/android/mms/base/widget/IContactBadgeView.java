package com.android.mms.base.widget;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 연락처 정보를 표시하는 프로필 배지(사진)을 사용하기 위해 쓰이는 interface.
 * 
 */
public interface IContactBadgeView {
	
	/**
	 * Kind of placeholder shown when the badge has no profile photo, passed to
	 * setDefaultImage(DefaultImageType). The drawable that setDefaultImage(Drawable) takes is the
	 * other way to set the same placeholder. Which image each constant maps to is decided by the
	 * implementing view.
	 */
	public enum DefaultImageType {
		SINGLE,
		SINGLE_ONLINE_ALBUM,
		SINGLE_CMAS,
		SINGLE_KPAS,
		MULTI_SEPARATED,
		MULTI_GROUPED;
	}
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter 이 Contact Badge를 구성하기 위해 사용되는 ContactBadgePresenter
	 */
	public void setPresenter(IContactBadgePresenter presenter);
	
	/**
	 * ContactBadge 객체에 연락처 uri를 설정하는 메소드.
	 * 
	 * @param uri 설정할 연락처 uri
	 */
	public void setUri(Uri uri);
	
	/**
	 * ContactBadge 객체에 연락처 Number를 설정하는 메소드.
	 * 
	 * @param number 연락처 개체를 찾기 위한 해당 번호
	 */
	public void setNumber(String number);
	
	/**
	 * ContactBadge 객체에 연락처 Email를 설정하는 메소드.
	 * 
	 * @param email 연락처 개체를 찾기 위한 해당 email
	 */
	public void setEmail(String email);
	
	/**
	 * ContactBadge의 default 이미지를 설정하는 메소드.
	 * 
	 * @param type ContactBadge에 보여질 프로파일 이미지가 없는 경우 표시될 이미지 종류
	 */
	public void setDefaultImage(DefaultImageType type);
	
	/**
	 * ContactBadge의 default 이미지를 Drawable로 설정하는 메소드.
	 * 
	 * @param imageResource 사용할 drawable of resource.
	 */
	public void setDefaultImage(Drawable imageResource);
	
	/**
	 * ContactBadge에 save mode 표시를 위한 아이콘을 설정하는 메소드.
	 * 
	 * @param iconResource 추가할 아이콘의 resource id.
	 */
	public void setCostSaveModeIcon(int iconResource);
	
	/**
	 * ContactBadge를 통화 dialog와 연결할지 여부를 설정하는 메소드.
	 * 
	 * @param isVisible 연결하려면 true, 아니면 false.
	 */
	public void setLinkWithCallDialog(boolean isVisible);

}
