/*
 * A Gson model of the user page answer: the avatar under data and a list of about items, each one
 * acted on according to its id.
 */
package com.garrilix.common.model.walk;

import java.util.List;

/** The user page: the avatar and the about items. */
public class ToolWalkUserModel {
    public Result data;

    public static class Result {
        public String avatar;
        public List<About> about;

        public static class About {
            /** 2 update check, 3 about us, 9 log out; any other opens url. */
            public int id;
            public String text;
            public String img;
            public String url;
        }
    }
}
