/*
 * Builds the video grid adapter with member rows a, b and c in that order. It then applies an
 * update listing only b and c, and checks that the first row's tile is removed and two remain.
 */
package com.garsavan.cubeware.ui.call.group.sfu;

import static org.junit.Assert.assertEquals;

import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member grid of a group video call, as the call screen updates it when the conference's members change. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallVideoAdapterTest {

    @Test
    public void aMemberUpdateWithoutTheFirstMemberDropsItsTile() {
        List<ConferenceMemberModel> rows = new ArrayList<>();
        for (String id : Arrays.asList("a", "b", "c")) {
            ConferenceMemberModel row = new ConferenceMemberModel();
            row.setGroupMember(member(id));
            rows.add(row);
        }
        // The rows keep their list order, so a is at position 0, the case the test name describes.
        GroupCallVideoAdapter adapter = new GroupCallVideoAdapter(rows);

        adapter.updateOrRemoveMembers(Arrays.asList(member("b"), member("c")));

        assertEquals(2, adapter.getDataList().size());
        // find gives -1 for a cube id that has no row.
        assertEquals(-1, adapter.find("a"));
    }

    /**
     * A member whose cube id and remark are both the given id.
     */
    private static CubeGroupMemberViewModel member(String cubeId) {
        CubeGroupMemberViewModel member = new CubeGroupMemberViewModel();
        member.setCubeId(cubeId);
        member.setRemark(cubeId);
        return member;
    }
}
