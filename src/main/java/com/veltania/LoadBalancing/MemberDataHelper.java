/*
 * Marshals MemberData structs to and from CORBA streams and Any values, and builds their struct
 * TypeCode. insert writes the value to a stream the Any creates, then loads the Any from that
 * stream under type(); extract checks TypeCode equivalence before reading back. read and write
 * handle the fields in one fixed order, group_id then member_id, through the GroupId and MemberId
 * helpers.
 */
package com.veltania.LoadBalancing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class MemberDataHelper
{
  /**
   * Built on the first call to type() and reused afterwards.
   */
  private static TypeCode typeCode_;

    public static void insert(Any _ob_a, MemberData _ob_v) {
    OutputStream _ob_os = _ob_a.create_output_stream();
    write(_ob_os, _ob_v);
    _ob_a.read_value(_ob_os.create_input_stream(), type());
  }

  public static MemberData extract(Any _ob_a) {
    // An Any holding any other type raises BAD_OPERATION instead of being read as MemberData.
    if(_ob_a.type().equivalent(type())) {
      InputStream _ob_is = _ob_a.create_input_stream();
      return read(_ob_is);
    } else {
      throw new BAD_OPERATION();
    }
  }

  public static TypeCode type() {
    if(typeCode_ == null) {
      ORB orb = ORB.init();
      // Member order defines the wire layout and must match read and write: group_id first, then member_id.
      StructMember[] members = new StructMember[2];
      members[0] = new StructMember();
      members[0].name = "group_id";
      members[0].type = GroupIdHelper.type();
      members[1] = new StructMember();
      members[1].name = "member_id";
      members[1].type = MemberIdHelper.type();
      typeCode_ = orb.create_struct_tc(id(), "MemberData", members);
    }
    return typeCode_;
  }

  public static String id() {
    return "IDL:ooc.com/LoadBalancing/MemberData:1.0";
  }

  public static MemberData read(InputStream is) {
    MemberData value = new MemberData();
    value.group_id = GroupIdHelper.read(is);
    value.member_id = MemberIdHelper.read(is);
    return value;
  }

  public static void write(OutputStream os, MemberData value) {
    GroupIdHelper.write(os, value.group_id);
    MemberIdHelper.write(os, value.member_id);
  }
}
