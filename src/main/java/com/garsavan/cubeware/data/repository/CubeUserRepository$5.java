/*
 * Subscriber handed to the batch save in queryUserForRecent. When that save emits, it empties the
 * repository's pending user list and id list, so the next batch starts from nothing.
 */
package com.garsavan.cubeware.data.repository;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.data.model.CubeUser;

import java.util.List;

    class CubeUserRepository$5 extends OnNextSubscriber<List<CubeUser>> {
        final CubeUserRepository repository;

        CubeUserRepository$5(CubeUserRepository cubeUserRepository) {
            this.repository = cubeUserRepository;
        }

        @Override
        public void onNext(List<CubeUser> cubeUsers) {
            this.repository.cubeUserList.clear();
            this.repository.userCube.clear();
        }
    }
