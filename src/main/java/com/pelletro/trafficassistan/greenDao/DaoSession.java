/*
 * Sets up the greenDAO session for Flexblie entities: the constructor copies the FlexblieDao
 * config, gives the copy an identity scope of the requested type, and builds the DAO bound to this
 * session. It then registers the DAO so that generic session calls on Flexblie objects reach it.
 */
package com.pelletro.trafficassistan.greenDao;

import com.pelletro.trafficassistan.Enity.Flexblie;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig flexblieDaoConfig;

    private final FlexblieDao flexblieDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for FlexblieDao; cloning keeps this session's identity cache
        // apart from other sessions built from the same map.
        flexblieDaoConfig = daoConfigMap.get(FlexblieDao.class).clone();
        flexblieDaoConfig.initIdentityScope(type);

        flexblieDao = new FlexblieDao(flexblieDaoConfig, this);

        registerDao(Flexblie.class, flexblieDao);
    }

    public void clear() {
        // Only the cached entity instances are dropped; table rows stay.
        flexblieDaoConfig.clearIdentityScope();
    }

    public FlexblieDao getFlexblieDao() {
        return flexblieDao;
    }

}
