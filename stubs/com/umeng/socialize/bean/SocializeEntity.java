// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the
// service's entity, handed to the old API's listeners and not read by the app.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
