/*
 * Keeps local groups in step with the server. The server method fetches the list, replaces the
 * stored groups with it and completes. The other methods delete, read or save groups in the local
 * repository directly.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.RotoRooterGroupRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RotoRooterRemoteRepository;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterGroup;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class RotoRooterGroupsManager {

    public RotoRooterRemoteRepository rotoRooterRemoteRepository;
    public RotoRooterGroupRepository rotoRooterGroupRepository;

    @Inject
    public RotoRooterGroupsManager(RotoRooterRemoteRepository rotoRooterRemoteRepository,
                                   RotoRooterGroupRepository rotoRooterGroupRepository) {
        this.rotoRooterGroupRepository = rotoRooterGroupRepository;
        this.rotoRooterRemoteRepository = rotoRooterRemoteRepository;
    }

    public void deleteAllGroups() {
        rotoRooterGroupRepository.deleteAllGroups();
    }

    public List<RotoRooterGroup> getAllRotoRooterGroups() {
        return rotoRooterGroupRepository.getAllRotoRooterGroups();
    }

    /**
     * The replacement runs in map for each list the remote observable emits. Old rows are deleted
     * only when the list is non-empty, so an empty reply keeps the previous groups.
     */
    public Completable getAllRotoRooterGroupsFromServer() {                       //fetch and delete all and save new data into db.
        return Completable.fromObservable(
                rotoRooterRemoteRepository.getAllRotoRooterGroups()
                        .map(
                               rotoRooterGroups -> {

                                     if (rotoRooterGroups != null && !rotoRooterGroups.isEmpty()) {      //if no data received, then wont delete old items.
                                        deleteAllGroups();                                              //if data fetched, then delete old items.
                                     }

                                            // Groups are saved one by one through saveGroup after
                                            // the old rows are removed.
                                            for(RotoRooterGroup group: rotoRooterGroups) {
                                                 saveGroup(group);
                                            }
                                            return rotoRooterGroups;
                                        }
                        )
        );
    }

    public void saveGroup(RotoRooterGroup group) {
        rotoRooterGroupRepository.saveRotoRooterGroup(group);
    }
}
