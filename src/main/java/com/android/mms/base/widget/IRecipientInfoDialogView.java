package com.android.mms.base.widget;

import android.widget.ListAdapter;

/**
 * 수신자 정보 dialog를 보여주는데 사용하기 위해 쓰이는 interface.
 *
 */
public interface IRecipientInfoDialogView {
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter view를 구성하기 위해 사용되는 IRecipientInfoDialogPresenter.
	 */
	public void setPresenter(IRecipientInfoDialogPresenter presenter);
	
	/**
	 * Dialog에 쓰이는 ListAdapter를 설정하는 method.
	 * @param adapter dialog 내부에 쓰이는 adapter.
	 * @param closeOnItemClick dialog의 리스트 item을 클릭하면 자동으로 dialog를 닫을 지 결정한다
	 */
	public void build(ListAdapter adapter, boolean closeOnItemClick);
	
	/**
	 * Dialog를 보여지게 하는 메소드.
	 */
	public void show();

}
