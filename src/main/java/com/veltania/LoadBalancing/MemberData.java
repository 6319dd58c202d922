package com.veltania.LoadBalancing;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Struct naming a member and the group it belongs to.
 */
final public class MemberData implements IDLEntity {
  //Constructors
  public MemberData() {}
  public MemberData(String p_group_id, String p_member_id) {
    group_id = p_group_id;
    member_id = p_member_id;
  }

  // Members
  public String group_id;
  public String member_id;

  private static final String _ob_id = "IDL:ooc.com/LoadBalancing/MemberData:1.0";

}
