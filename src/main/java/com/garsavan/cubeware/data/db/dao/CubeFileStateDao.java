package com.garsavan.cubeware.data.db.dao;

import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.model.FileState;

/**
 * 文件上传/下载状态数据库操作；一条消息(messageSn)一条记录，写入用 CubeBaseDao 的通用方法
 */
public class CubeFileStateDao extends CubeBaseDao<FileState> {
}
