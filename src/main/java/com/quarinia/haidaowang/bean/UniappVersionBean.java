package com.quarinia.haidaowang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of version records answered by pageList; the first record is the newest.
 */
public class UniappVersionBean implements Serializable {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {

        private String versionNo;
        private String downloadUrl;

        public String getVersionNo() {
            return versionNo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
