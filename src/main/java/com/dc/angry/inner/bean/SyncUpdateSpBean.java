/*
 * Mutable record of one step in syncing SP content, with public fields read and written directly.
 * The process field moves through the START, PROCESS and END constants, and a new instance starts
 * at START, with state -1, isRequest false and sysTime read from the clock.
 */
package com.dc.angry.inner.bean;

/**
 * 同步更新SP内容
 */
public class SyncUpdateSpBean {

    public static final String START = "start";
    public static final String PROCESS = "process";
    public static final String END = "end";

    public static final String ALL_SP_INFO = "all_sp_info";
    public static final String SAVE_SP_INFO = "save_sp_info";

    /**
     * 1.process表示是否是正在处理，从而检测结束时间
     * start,process,end
     *
     * 2.allSPInfo 表示allsp全集，
     * 3.saveSpInfo 表示出现具体存储时触发
     */
    public String process = START;

    public int state = -1;
    /**
     * 标记是请求的队列
     */
    public boolean isRequest = false;

    /**
     * Set when the object is built, so a copy made through the copy constructor gets its own later
     * timestamp, not the source's.
     */
    public long sysTime = System.currentTimeMillis();



    //==============================共用字段=====================================//
    public int traceId;

    public String provider;

    public String type;

    public int totalCount;
    //================================end===================================//

    /**
     * allsp 的遍历位置
     */
    public int position;

    //=============================S2S共有私有区=================================//
    public String orderId;
    //==========================================================================//

    //=============================arc私有区====================================//
    public String payId;
    //=========================================================================//

    //==========================================//
    public String errorMsg;

    /**
     * 记录level文档转化
     */
    public String info;

    /**
     * 翻译allsp内容
     */
    public String allSpInfo;

    /**
     * 翻译savesp内容
     */
    public String saveSpInfo;

    public SyncUpdateSpBean(){

    }

    /**
     * Copies only traceId, type, provider and totalCount; position, ids, messages and info strings
     * stay null or zero, and process, state and isRequest return to their defaults.
     */
    public SyncUpdateSpBean(SyncUpdateSpBean spBean){
        this.traceId = spBean.traceId;
        this.type = spBean.type;
        this.provider = spBean.provider;
        this.totalCount = spBean.totalCount;
    }


}
