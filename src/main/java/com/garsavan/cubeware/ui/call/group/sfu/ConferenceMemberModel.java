/*
 * Pairs a group member with its conference media stream for one video tile. A stream set directly
 * is returned first. Otherwise getStream looks one up in ConferenceHandle's stream map, keyed by
 * the member's cube id. Setting a stream on a model that has no member creates a placeholder
 * member holding only the stream's cube id, so lookups by cube id work before the member details
 * arrive.
 */
package com.garsavan.cubeware.ui.call.group.sfu;

import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.conference.ConferenceStream;

public class ConferenceMemberModel {
    private CubeGroupMemberViewModel groupVideoMember;
    private ConferenceStream stream;

    public CubeGroupMemberViewModel getGroupMember() {
        return groupVideoMember;
    }

    public void setGroupMember(CubeGroupMemberViewModel groupMember) {
        this.groupVideoMember = groupMember;
    }

    public ConferenceStream getStream() {
        if (this.stream != null) {
            return stream;
        }
        // This fallback needs a group member, because its cube id is the lookup key.
        return ConferenceHandle.getInstance().getStreams().get(groupVideoMember.getCubeId());
    }

    public void setStream(ConferenceStream stream) {
        this.stream = stream;
        // An existing member is kept as it is, even if its cube id differs from the stream's.
        if (groupVideoMember == null) {
            this.groupVideoMember = new CubeGroupMemberViewModel();
            groupVideoMember.setCubeId(stream.getCubeId());
        }
    }

    /**
     * True when the member's cube id equals the one CubeSpUtil.getCubeId returns.
     */
    public boolean isMy() {
        String cubeId = CubeSpUtil.getCubeId();
        return groupVideoMember.getCubeId().equals(cubeId);
    }
}
