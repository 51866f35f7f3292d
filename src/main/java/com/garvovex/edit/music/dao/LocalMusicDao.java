/*
 * Room DAO for MusicInfo rows that adds nothing beyond the operations that BaseRoomDao<MusicInfo>
 * declares.
 */
package com.garvovex.edit.music.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Dao;

import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.MusicInfo;

@Dao
@StabilityInferred(parameters = 0)
public abstract class LocalMusicDao extends BaseRoomDao<MusicInfo> {}
