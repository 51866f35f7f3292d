/*
 * Declares the Room DAO for AIVoiceTemplateInfo rows; its empty body means every operation comes
 * from the generic BaseRoomDao.
 */
package com.garvovex.edit.music.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Dao;

import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo;

@StabilityInferred(parameters = 0)
@Dao
public abstract class AIVoiceTemplateDao extends BaseRoomDao<AIVoiceTemplateInfo> {
}
