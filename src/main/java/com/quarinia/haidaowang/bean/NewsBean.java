package com.quarinia.haidaowang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of newsPageList. It is not wrapped in BaseBean: code and data sit at the top level, and
 * data is a page whose records are the messages.
 */
public class NewsBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NewsBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * One page of messages.
     */
    public static class DataBean implements Serializable {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "records=" + records +
                    '}';
        }

        /**
         * One message. content is plain text or the JSON of a NotifiContentBean; createTime is
         * the server's date text.
         */
        public static class RecordsBean implements Serializable {

            private String title;
            private String content;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            @Override
            public String toString() {
                return "RecordsBean{" +
                        "title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        ", createTime='" + createTime + '\'' +
                        '}';
            }
        }
    }
}
