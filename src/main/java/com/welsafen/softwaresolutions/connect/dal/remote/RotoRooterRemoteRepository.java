/*
 * Fetches all groups from the groups web service and maps each response entry to a domain group
 * that holds its group name and its isHqImages flag.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.domain.RotoRooterGroup;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsClient;
import com.welsafen.softwaresolutions.connect.webservices.dto.RotoRooterGroupResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RotoRooterRemoteRepository {

    public RotoRooterGroupsClient rotoRooterGroupsClient;

    @Inject
    public RotoRooterRemoteRepository(RotoRooterGroupsClient rotoRooterGroupsClient) {
        this.rotoRooterGroupsClient = rotoRooterGroupsClient;
    }

    public Observable<List<RotoRooterGroup>> getAllRotoRooterGroups() {
        // The emitted 1 is ignored; just plus flatMap only defers the service call until
        // subscription. No retryWhen is applied.
        return Observable.just(1)
                .flatMap(integer -> rotoRooterGroupsClient.getService().getGroups())
                .map(rotoRooterGroupResponses -> {
                    List<RotoRooterGroup> groups = new ArrayList<>();
                    for (RotoRooterGroupResponse rotoRooterGroupResponse : rotoRooterGroupResponses) {
                        // One group is created per response entry, in the order the server
                        // returned them.
                        groups.add(new RotoRooterGroup(rotoRooterGroupResponse.getGroupName(), rotoRooterGroupResponse.isHqImages()));
                    }
                    return groups;
                });
    }
}
