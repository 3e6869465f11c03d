/*
 * A Gson model of the video list answer, laid out like the sound list: a retcode and a list of
 * rows under data. Each row has public fields that Gson fills by matching the server's keys to the
 * field names.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** One page of a video type's list, as the server answers it. */
public class VideoTypeListBean {
    public Result.Data data;

    public static class Result {
        public static class Data {
            /** "2000" when the type has nothing at the asked page. */
            public String retcode;
            public List<Data_2> data;

            public static class Data_2 {
                public String id;
                /** name */
                public String nm;
                /** likes, in ten-thousands */
                public int store_num;
                /** preview image */
                public String pvurl;
                /** the video */
                public String videourl;
            }
        }
    }
}
