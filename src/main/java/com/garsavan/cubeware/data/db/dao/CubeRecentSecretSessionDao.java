package com.garsavan.cubeware.data.db.dao;

import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.model.CubeRecentSecretSession;

/**
 * 最近密聊会话数据库操作；写入和清空用 CubeBaseDao 的通用方法
 */
public class CubeRecentSecretSessionDao extends CubeBaseDao<CubeRecentSecretSession> {
}
