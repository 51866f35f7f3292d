package com.garvovex.edit.music.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Dao;

import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.ComposeBeatInfo;

/**
 * [Room DAO For ComposeBeatInfo]
 * [ComposeBeatInfo的Room数据访问对象]
 */
@StabilityInferred(parameters = 0)
@Dao
public abstract class ComposeBeatDao extends BaseRoomDao<ComposeBeatInfo> {
}
