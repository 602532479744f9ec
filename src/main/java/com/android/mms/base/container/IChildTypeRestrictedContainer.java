package com.android.mms.base.container;

import java.util.ArrayList;

/**
 * child container들의 ContainerType 목록을 얻기 위한 인터페이스 정의
 * */
public interface IChildTypeRestrictedContainer {
    /**
     * One entry per child in child order, with duplicates kept.
     */
    ArrayList<ContainerType> getChildTypeList();
}
