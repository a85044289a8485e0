/*
 * Hands out DAO objects through static getters so callers need not construct them directly. Every
 * getter calls the DAO's no-argument constructor and returns the new object; nothing is cached or
 * pooled, so two calls to the same getter give two distinct instances. The class keeps no fields
 * and shares no state, and the getters can be called in any order. DAOs from the mail package are
 * served here next to the general data DAOs.
 */
package com.garsavan.spap.data.db;

import com.garsavan.spap.data.db.dao.ApiLogDao;
import com.garsavan.spap.data.db.dao.AppletDao;
import com.garsavan.spap.data.db.dao.CategoryDao;
import com.garsavan.spap.data.db.dao.ContactDao;
import com.garsavan.spap.data.db.dao.FTSTempMetaDao;
import com.garsavan.spap.data.db.dao.ForbiddenDao;
import com.garsavan.spap.data.db.dao.GroupCardDao;
import com.garsavan.spap.data.db.dao.GroupDao;
import com.garsavan.spap.data.db.dao.GroupFileDao;
import com.garsavan.spap.data.db.dao.GroupFileRecordDao;
import com.garsavan.spap.data.db.dao.GroupFileRecycleDao;
import com.garsavan.spap.data.db.dao.GroupFileUploadDao;
import com.garsavan.spap.data.db.dao.GroupMemberDao;
import com.garsavan.spap.data.db.dao.GroupSummaryDao;
import com.garsavan.spap.data.db.dao.GroupTaskDao;
import com.garsavan.spap.data.db.dao.GroupTaskIsReadDao;
import com.garsavan.spap.data.db.dao.GroupTempOperationDao;
import com.garsavan.spap.data.db.dao.HolidayDao;
import com.garsavan.spap.data.db.dao.InviteDao;
import com.garsavan.spap.data.db.dao.ScheduleChangeHistoryDao;
import com.garsavan.spap.data.db.dao.ScheduleDao;
import com.garsavan.spap.data.db.dao.ScheduleStatueDao;
import com.garsavan.spap.data.db.dao.ServiceNumDao;
import com.garsavan.spap.data.db.dao.StatisticsDao;
import com.garsavan.spap.data.db.dao.TopStartCountDao;
import com.garsavan.spap.data.db.dao.TopUsageTimeDao;
import com.garsavan.spap.data.db.dao.UsageTimeDao;
import com.garsavan.spap.data.db.dao.UserDao;
import com.garsavan.spap.data.db.dao.VcardDao;
import com.garsavan.spap.data.db.dao.VerificationDao;
import com.garsavan.spap.mail.dao.MailAccountDao;
import com.garsavan.spap.mail.dao.MailAttachmentDao;
import com.garsavan.spap.mail.dao.MailFolderDao;
import com.garsavan.spap.mail.dao.MailMessageDao;
import com.garsavan.spap.mail.dao.MailUidDao;
import com.garsavan.spap.mail.dao.MaliContactDao;
import com.garsavan.spap.mail.dao.MaliGroupDao;

/**
 * 操作数据库的工厂
 */
public class DatabaseFactory {
    /**
     * Returns a fresh UserDao on each call; a caller that needs the same instance across calls
     * must keep the reference itself, since the factory holds none.
     */
    public static UserDao getUserDao() {
        return new UserDao();
    }

    public static GroupDao getGroupDao() {
        return new GroupDao();
    }

    public static GroupSummaryDao getGroupSummaryDao() {
        return new GroupSummaryDao();
    }

    public static GroupMemberDao getGroupMemberDao() {
        return new GroupMemberDao();
    }

    public static ContactDao getContactDao() {
        return new ContactDao();
    }

    public static CategoryDao getCategoryDao() {
        return new CategoryDao();
    }

    public static ApiLogDao getApiLogDao() {
        return new ApiLogDao();
    }

    public static ScheduleDao getScheduleDao() {
        return new ScheduleDao();
    }

    public static ScheduleChangeHistoryDao getScheduleChangeHistoryDao() {
        return new ScheduleChangeHistoryDao();
    }

    /**
     * ScheduleStatueDao is used under that exact name, and its getter mirrors it.
     */
    public static ScheduleStatueDao getScheduleStatueDao() {
        return new ScheduleStatueDao();
    }

    public static GroupFileDao getGroupFileDao() {
        return new GroupFileDao();
    }

    public static GroupFileUploadDao getGroupFileUploadDao() {
        return new GroupFileUploadDao();
    }

    public static GroupFileRecordDao getGroupFileRecordDao() {
        return new GroupFileRecordDao();
    }

    public static GroupFileRecycleDao getGroupFileRecycleDao() {
        return new GroupFileRecycleDao();
    }

    public static VerificationDao getVerificationDao() {
        return new VerificationDao();
    }

    public static GroupTempOperationDao getGroupTempOperationDao() {
        return new GroupTempOperationDao();
    }

    public static GroupTaskDao getGroupTaskDao() {
        return new GroupTaskDao();
    }

    /**
     * Mail DAOs come from the com.garsavan.spap.mail.dao package rather than data.db.dao, but are
     * created the same way with no arguments.
     */
    public static MailAccountDao getMailAccountDao() {
        return new MailAccountDao();
    }

    public static MailFolderDao getMailFolderDao() {
        return new MailFolderDao();
    }

    public static GroupCardDao getGroupCardDao() {
        return new GroupCardDao();
    }

    public static MailMessageDao getMailMessageDao() {
        return new MailMessageDao();
    }

    /**
     * The getter name uses the spelling Servicenum while the returned type is ServiceNumDao, so
     * callers must search for this exact method name.
     */
    public static ServiceNumDao getServicenumDao() {
        return new ServiceNumDao();
    }

    /**
     * MaliContactDao and MaliGroupDao keep their names as written; their getters follow those
     * names, not the Mail spelling of the other mail DAOs.
     */
    public static MaliContactDao getMaliContactDao() {
        return new MaliContactDao();
    }

    public static MaliGroupDao getMaliGroupDao() {
        return new MaliGroupDao();
    }

    public static MailAttachmentDao getMailAttachmentDao() {
        return new MailAttachmentDao();
    }

    public static StatisticsDao getStatisticsDao() {
        return new StatisticsDao();
    }

    public static UsageTimeDao getUsageTimeDao() {
        return new UsageTimeDao();
    }


    public static MailUidDao getMailUidDao(){
        return new MailUidDao();
    }

    public static VcardDao getVcardDao(){
        return new VcardDao();
    }

    public static HolidayDao getHolidayDao() {
        return new HolidayDao();
    }

    /**
     * FTSTempMetaDao keeps its upper-case prefix in the getter name as well.
     */
    public static FTSTempMetaDao getFTSTempMetaDao() {
        return new FTSTempMetaDao();
    }

    public static InviteDao getInviteDao() {
        return new InviteDao();
    }

    public static GroupTaskIsReadDao getGroupTaskIsReadDao() {
        return new GroupTaskIsReadDao();
    }

    public static TopStartCountDao getTopStartCountDao() {
        return new TopStartCountDao();
    }

    public static TopUsageTimeDao getTopUsageTimeDao() {
        return new TopUsageTimeDao();
    }

    public static AppletDao getAppletDao() {
        return new AppletDao();
    }

    /**
     * To add a DAO, import its class and write another static method of this same shape; there is
     * no registry to update.
     */
    public static ForbiddenDao getForbiddenDao() {
        return new ForbiddenDao();
    }
}
