/*
 * A Gson model of the sound list answer. retcode and the row list sit under data, and each row's
 * audio URL is read through getAudiourl.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** One page of a sound type's list, as the server answers it. */
public class SoundTypeListBean {
    public Result.Data data;

    public static class Result {
        public static class Data {
            /** "2000" when the type has nothing at the asked page. */
            public String retcode;
            public List<Data_2> data;

            public static class Data_2 {
                public String id;
                public String title;
                private String audiourl;
                /** Whether the list shows this row as playing (not sent by the server). */
                private transient boolean isPlay;

                public String getAudiourl() { return audiourl; }

                public boolean isPlay() { return isPlay; }

                public void setPlay(boolean play) { isPlay = play; }
            }
        }
    }
}
